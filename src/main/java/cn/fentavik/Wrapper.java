/*
 * Exposes static hooks for the game: queries that return fixed answers or defer to Base, actions
 * that only log under the tag "asdf" or forward to Base, QudaoUse or Base.iap, and callbacks that
 * push results back into Unity objects. Every callback wraps UnityPlayer.UnitySendMessage in
 * runOnUiThread on Base.mActivity, so Base.mActivity must be set before any of them is called.
 * Purchase results flow back through CallbackPurchase or CallbackPurchaseGift, then
 * payOkorFailCallback.
 */
package cn.fentavik;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Wrapper {
	public static int isSoundon() {
		return 1;
	}

	public static void showVideo() {
		Log.v("asdf", "showVideo");
	}

	public static void ShowExchange() {
		Log.v("asdf", "ShowExchange");
		Base.c2d_redeem();
	}

	public static void Purchase(int index) {
		Log.e("Purchase",index + "!");
		Base.iap.android_pay(index);
	}

	public static void Restore() {

	}

	public static void ShowMoreGame() {
        Base.android_showMore();
	}

	public static void HideBannerAD() {
        Log.v("asdf", "HideAD");
	}

	public static void ShowBannerAD() {
		Log.v("asdf", "ShowBannerAD");
	}

	public static void ShowFullScreenAD() {
		Log.v("asdf", "ShowFullscreenAD");
	}

	public static void ShowOfferWall() {
		Log.v("asdf", "ShowOfferWall");
	}

	public static void Review() {
		Log.v("asdf", "Review");
	}

	public static boolean IsShowdaily() {
        return Base.android_DailyReward();
	}

	public static boolean isShowQuitGame() {
		return true;
	}

	public static boolean isShowDisclaimer() {
		return false;
	}

	public static boolean isShowAnnouncement() {
        return Base.isShowNotice();
	}

	public static void ShowAnnouncement() {
        Base.showNotice();
	}

	public static boolean isShowDingyue() {
        return Base.isDingyueWx();
	}

	public static boolean canShowMoreGame() {
        return Base.android_canShowMore();
	}

	public static boolean canShowVideo() {
        return false;
	}

	public static boolean canShare() {
        return Base.android_canShare();
	}

	public static void Share() {
		Log.v("asdf", "Share");
	}
    public static void ShareText(){
        Log.v("asdf", "ShareText");
    }
	public static void Share(int picname) {
		Log.v("asdf", "Sharepic");
	}

	/**
	 * Goes through QudaoUse, which posts message 99 so the quit dialog is built by QudaoHandler.
	 */
	public static void QuitGame() {
		QudaoUse.qudao_exit_game();
	}

	public static void IsavePicture(String imgFileName) {
		Base.savePic(imgFileName);
	}

	/**
	 * Always reports simplified Chinese for mainland China as the game language.
	 */
	public static String languageType() {
        return "zh-Hans-CN";
	}

	public static boolean openADGift() {
		return false;
	}

	public static boolean canShowRestore() {
		return false;
	}

	/**
	 * The three redeem callbacks send the amount string as-is to CDkeyManager and pick addGold,
	 * addDiamond or addIAP by reward kind.
	 */
	public static void GoldRedeemCallback(final String num){
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("CDkeyManager", "addGold",
						num);
			}
		});

	}

	public static void DiamondRedeemCallback(final String num){
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("CDkeyManager", "addDiamond",
						num);
			}
		});

	}

	public static void IapRedeemCallback(final String num){
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("CDkeyManager", "addIAP",
						num);
			}
		});

	}

	/**
	 * Targets storeManager, while CallbackPurchaseGift targets iapScroll; IapHandler picks between
	 * them by Fiap.INDEX.
	 */
	public static void CallbackPurchase(final String index) {
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("storeManager", "buyPurchase",
						index);
			}
		});

	}

	public static void CallbackPurchaseGift(final String index) {
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("iapScroll", "buyPurchase",
						index);
			}
		});

	}

	/**
	 * Sends removeBuyingMask to both storeManager and iapScroll, so whichever shop opened the
	 * purchase is unblocked; the empty string fills the required message argument.
	 */
	public static void payOkorFailCallback() {
		Base.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("storeManager",
						"removeBuyingMask", "");
				UnityPlayer.UnitySendMessage("iapScroll",
						"removeBuyingMask", "");
			}
		});
	}
}
