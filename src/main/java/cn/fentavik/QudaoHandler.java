/*
 * Shows a quit confirmation dialog when message 99 arrives; QudaoUse.qudao_exit_game posts that
 * code, and QudaoSettingsListener handles the confirm button.
 */
package cn.fentavik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class QudaoHandler extends Handler {

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 99:
			new AlertDialog.Builder(Base.mActivity)
					.setTitle("提示")
					.setMessage("您真的要退出游戏了吗？")
					.setPositiveButton("确定", new QudaoSettingsListener(this))
					.setNegativeButton("取消", null).create().show();

			break;
		default:
			break;
		}
	}

}
