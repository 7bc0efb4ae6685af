/*
 * Static helpers that reach the game screen through mActivity: resource switches, web pages in
 * WebActivity, a redeem prompt whose query runs on its own thread, and a picture copy. UI work
 * goes through runOnUiThread, so callers may be on any thread, but mActivity must be set first.
 */
package cn.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.fentavik.ayc4.WebActivity;
import cn.fentavik.ayc4.m4399.R;

/**
 * Static bridge between Wrapper and the game screen: the purchase entry, the pages, redeem codes,
 * pictures and the channel switches read from res/values/settings.xml.
 */
public class Base {
	/**
	 * Set by UnityPlayerActivity.onCreate; every method here dereferences it.
	 */
	public static Activity mActivity;
	public static Fiap iap = new Fiap();

	/**
	 * Each switch is read from resources on every call; nothing is cached.
	 */
	public static boolean isShowNotice() {
		return mActivity.getResources().getBoolean(R.bool.show_notice);
	}

	public static boolean android_canShowMore() {
		return mActivity.getResources().getBoolean(R.bool.show_more);
	}

	public static boolean android_DailyReward() {
		return mActivity.getResources().getBoolean(R.bool.show_daily);
	}

	public static boolean isDingyueWx() {
		return mActivity.getResources().getBoolean(R.bool.dingyue_wx);
	}

	public static boolean android_canShare() {
		return mActivity.getResources().getBoolean(R.bool.can_share);
	}

	public static void showNotice() {
		showPage(R.string.notice_url);
	}

	public static void android_showMore() {
		showPage(R.string.more_url);
	}

	/**
	 * Takes a string resource id, not URL text, and passes the resolved text as the "url" extra.
	 */
	static void showPage(int url) {
		Intent intent = new Intent(mActivity, WebActivity.class);
		intent.putExtra("url", mActivity.getString(url));
		mActivity.startActivity(intent);
	}

	static void toast(final String text) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks for a code; the redeem server answers "kind number", handed to the game by Wrapper.
	 */
	public static void c2d_redeem() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				final EditText input = new EditText(mActivity);
				input.setHint("请输入兑换码");
				new AlertDialog.Builder(mActivity).setTitle("兑换码").setView(input)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Trimmed, so a code of only spaces counts as empty and sends no
								// request.
								String code = input.getText().toString().trim();
								if (code.length() == 0) {
									toast("请输入兑换码");
								} else {
									redeem(mActivity.getString(R.string.redeem_url), code);
								}
							}
						}).setNegativeButton("取消", null).create().show();
			}
		});
	}

	/**
	 * The reply starts as one empty word, so a non-200 answer or an IOException ends in the
	 * invalid-code toast. A body "gold 100" splits into {"gold", "100"} and calls
	 * GoldRedeemCallback("100").
	 */
	static void redeem(final String url, final String code) {
		new Thread(new Runnable() {
			public void run() {
				String[] reply = { "" };
				try {
					// The code is UTF-8 URL-encoded and appended after "?code=", so redeem_url
					// must not already carry a query.
					HttpURLConnection conn = (HttpURLConnection) new URL(url + "?code="
							+ URLEncoder.encode(code, "UTF-8")).openConnection();
					if (conn.getResponseCode() == 200) {
						reply = new BufferedReader(new InputStreamReader(conn.getInputStream()))
								.readLine().split(" ");
					}
				} catch (IOException e) {
				}
				// The Wrapper callbacks run on this worker thread, not the UI thread.
				if ("gold".equals(reply[0])) {
					Wrapper.GoldRedeemCallback(reply[1]);
				} else if ("diamond".equals(reply[0])) {
					Wrapper.DiamondRedeemCallback(reply[1]);
				} else if ("iap".equals(reply[0])) {
					Wrapper.IapRedeemCallback(reply[1]);
				} else {
					toast("兑换码无效或已被使用");
				}
			}
		}).start();
	}

	/**
	 * Copies a picture the game saved in its data folder into the public Pictures folder.
	 */
	public static void savePic(final String imgFileName) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				File dst = new File(dir, imgFileName);
				// The source opens before mkdirs and before the target is created, so a missing
				// picture fails with no empty file left in Pictures.
				try (InputStream in = new FileInputStream(new File(mActivity.getExternalFilesDir(null), imgFileName))) {
					dir.mkdirs();
					try (OutputStream out = new FileOutputStream(dst)) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
					}
					// Lets the gallery list the new file; the null MIME type is inferred from the
					// extension.
					MediaScannerConnection.scanFile(mActivity, new String[] { dst.getPath() }, null, null);
					toast("图片已保存到相册");
				} catch (IOException e) {
					toast("图片保存失败");
				}
			}
		});
	}
}
