/*
 * Button handler that finishes whichever activity Base.mActivity holds; that is the game screen
 * once UnityPlayerActivity is created.
 */
package cn.fentavik;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * The 确定 button of the quit dialog: finishes the game screen.
 */
class QudaoSettingsListener implements DialogInterface.OnClickListener {
	QudaoSettingsListener(Handler handler) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Base.mActivity.finish();
	}
}
