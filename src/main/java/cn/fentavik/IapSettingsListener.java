/*
 * Button handler that leaves the game for the system Wi-Fi settings, started from Base.mActivity,
 * which must already be set.
 */
package cn.fentavik;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

/**
 * The 设置 button of the no-network dialog: opens the Wi-Fi settings.
 */
class IapSettingsListener implements DialogInterface.OnClickListener {
	IapSettingsListener(Handler handler) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Base.mActivity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
	}
}
