/*
 * Robolectric tests that call Wrapper's static entry points on a fresh game screen and check
 * toasts, dialogs, started activities and log lines under "4399SDK" and "Unity". Main-thread work
 * queued by the app runs only when idle() drains the looper. Redeem runs on a real thread against
 * a local HttpServer, so those checks poll with waitFor.
 */
package cn.fentavik;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.fentavik.ayc4.QudaoActivity;
import cn.fentavik.ayc4.UnityPlayerActivity;
import cn.fentavik.ayc4.WebActivity;
import cn.fentavik.ayc4.m4399.R;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;
import redeem.RedeemServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/** Also the README's start command: prints what appears and the log lines. */
	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		Activity splash = Robolectric.buildActivity(QudaoActivity.class).setup().get();
		System.out.println("shown: splash " + splash.getClass().getSimpleName());
		// Waits for the splash to finish, then builds the game screen from the intent the splash
		// started.
		waitFor(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class, next)
				.setup();
		System.out.println("shown: game screen " + game.get().getClass().getSimpleName());
		assertSame(game.get(), Base.mActivity);
		assertTrue(logged("4399SDK", "init"));
		// Destroy reaches the SDK through the LifeCycle hooks, which log "destroy".
		game.pause().stop().destroy();
		assertTrue(logged("4399SDK", "destroy"));
	}

	@Test
	public void unpaidPurchaseFails() {
		game();
		ShadowLog.clear();
		Wrapper.Purchase(1);
		idle();
		// Index 1 is "550金币". The SDK answers unpaid, so the failure toast names it and both
		// buying masks are removed.
		assertEquals(Fiap._products[1] + "失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("Unity", "storeManager.removeBuyingMask()"));
		assertTrue(logged("Unity", "iapScroll.removeBuyingMask()"));
	}

	@Test
	public void paidDeliveryGoesToStoreOrGift() {
		game();
		Wrapper.Purchase(2);
		// Index 2 is a store product and goes to storeManager; index 7 is the gift and goes to
		// iapScroll.
		deliverPaid(2);
		assertTrue(logged("Unity", "storeManager.buyPurchase(2)"));
		assertEquals("您成功获得" + Fiap._products[2] + "!", latestDialogMessage());
		Wrapper.Purchase(7);
		deliverPaid(7);
		assertTrue(logged("Unity", "iapScroll.buyPurchase(7)"));
	}

	@Test
	public void offlinePurchaseChargesNothing() {
		goOffline(game());
		Wrapper.Purchase(0);
		idle();
		assertEquals("检查不到网络", latestDialogMessage());
		// Offline, android_pay returns before QudaoUse, so no recharge is ever logged.
		assertFalse(logged("4399SDK", "recharge"));
	}

	@Test
	public void quitAsksFirst() {
		Activity game = game();
		Wrapper.QuitGame();
		clickLatestDialog(BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		Wrapper.QuitGame();
		clickLatestDialog(BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void redeemCodeOnce() throws Exception {
		// Listens on the port of the app's own redeem_url so Base.redeem reaches it; the codes
		// file makes C1 worth 100 gold.
		URL url = new URL(game().getString(R.string.redeem_url));
		Path codes = Files.write(Files.createTempFile("codes", ".txt"), List.of("C1 gold 100"));
		HttpServer server = RedeemServer.start(url.getPort(), codes);
		try {
			enterCode("");
			assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
			enterCode("C1");
			waitFor(() -> logged("Unity", "CDkeyManager.addGold(100)"));
			// The reused C1 gets 404, so the count below must stay at one addGold.
			enterCode("C1");
			waitFor(() -> "兑换码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(1, ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.contains("addGold")).count());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void announcementPage() {
		Activity game = game();
		Wrapper.ShowAnnouncement();
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Built from the intent Base.showPage started; it must load notice_url and finish when its
		// close button is pressed.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals(game.getString(R.string.notice_url), shadowOf(page.webView).getLastLoadedUrl());
		page.findViewById(R.id.main_adlayout_close_btn).performClick();
		assertTrue(page.isFinishing());
		goOffline(game);
		// The same intent while offline shows the no-network dialog and loads nothing.
		page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("检查不到网络", latestDialogMessage());
		assertNull(shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void savePicture() throws Exception {
		Activity game = game();
		Files.write(new File(game.getExternalFilesDir(null), "p.png").toPath(), new byte[] { 1, 2, 3 });
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// No idle is needed here: runOnUiThread called on the main thread runs inline.
		Wrapper.IsavePicture("p.png");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(pictures, "p.png").toPath()));
		assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
		Wrapper.IsavePicture("none.png");
		assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(pictures, "none.png").exists());
	}

	/**
	 * setup runs create, start and resume, so each call points Base.mActivity at a new activity.
	 */
	static Activity game() {
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	static void idle() {
		// Runs every task queued on the main looper, such as iapHandler messages.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Up to 100 tries 50 ms apart, about 5 s in all, idling each time so toasts posted from worker
	 * threads appear; the final assert fails the test on timeout.
	 */
	static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	static void goOffline(Activity activity) {
		// With no active network the app takes its offline branches, as the offline tests show.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void clickLatestDialog(int button) {
		// Idling first finishes showing the dialog; idling afterwards runs whatever the click
		// posted.
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** Test-only: the paid delivery that the stand-in SDK never makes. */
	static void deliverPaid(int index) {
		idle();
		// Calls the listener that init stored with a paid delivery of the named product; the price
		// is always "1".
		SingleOperateCenter.getInstance().listener.notifyDeliverGoods(true, new RechargeOrder(Fiap._products[index], "1"));
		idle();
	}

	/**
	 * Opens the redeem dialog, types into its EditText and presses the positive button.
	 */
	static void enterCode(String code) {
		Wrapper.ShowExchange();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(BUTTON_POSITIVE).performClick();
		idle();
	}
}
