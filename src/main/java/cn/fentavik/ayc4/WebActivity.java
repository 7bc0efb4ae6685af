/*
 * Shows a web page, whose address arrives as the "url" intent extra, in a full-screen WebView with
 * a close button. onCreate wires the views and calls onLoad, which configures and loads the
 * WebView only when judge_internet finds an active connection. Otherwise a dialog offers Wi-Fi
 * settings and the view stays empty. ViewClient keeps followed links inside the same WebView.
 */
package cn.fentavik.ayc4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.fentavik.ayc4.m4399.R;

public class WebActivity extends Activity implements View.OnClickListener {
	public WebView webView;
	ImageView closeBtn;
	String urlpath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_more);

		webView = findViewById(R.id.webview);
		closeBtn = findViewById(R.id.main_adlayout_close_btn);
		closeBtn.setOnClickListener(this);
		// getStringExtra gives null when the launcher sent no "url" extra; the value is logged and
		// passed to loadUrl unchanged.
		urlpath = getIntent().getStringExtra("url");
		Log.e("WebActivity", "WebActivity:" + urlpath);
		onLoad();
	}

	public void onLoad() {
		if (judge_internet()) {
			// Settings are applied before loadUrl, so the first page already gets JavaScript, DOM
			// storage, no zoom and the overview layout at a default font size of 16.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);

			webView.getSettings().setDefaultFontSize(16);
			webView.setVisibility(View.VISIBLE);

			webView.loadUrl(urlpath);
			webView.reload();
			webView.setWebViewClient(new ViewClient());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Nudge the scroll position so the WebView redraws on touch
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Scrolling down one pixel and straight back leaves the position as it was, so a
			// scrollY of 40 goes 40→41→40.
			int temp_ScrollY = webView.getScrollY();
			webView.scrollTo(webView.getScrollX(), webView.getScrollY() + 1);
			webView.scrollTo(webView.getScrollX(), temp_ScrollY);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Returns false when there is no active network, when that network is not connected, or when
	 * any exception is thrown while asking.
	 */
	public static boolean is_can_internet(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Gives the same result as is_can_internet, and on false also shows the no-network dialog,
	 * whose settings button opens Wi-Fi settings.
	 */
	public boolean judge_internet() {
		if (is_can_internet(this) == false) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("检查不到网络")
					.setPositiveButton(
							"设置",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									startActivity(new Intent(
											android.provider.Settings.ACTION_WIFI_SETTINGS));
								}
							}).setNegativeButton("取消", null).create().show();
			return false;
		}
		return true;
	}

	public class ViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	public void ConfirmExit() {
		// Shared by the close button and by Back when there is no history left.
		webView.removeAllViews();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes one page back, Back without history closes through ConfirmExit,
		// and other keys keep the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.main_adlayout_close_btn:
			ConfirmExit();
			break;
		}
	}
}
