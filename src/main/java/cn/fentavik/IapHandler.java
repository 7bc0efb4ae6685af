/*
 * Turns status codes posted by the payment flow into UI feedback and game callbacks. Code 1
 * delivers the purchase and shows a success dialog, codes 2, 3 and 5 clear the buying mask with
 * different feedback, code 0 offers network settings, and any other code is ignored.
 */
package cn.fentavik;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

class IapHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		    new AlertDialog.Builder(Base.mActivity)
		        .setTitle("提示")
		        .setMessage("检查不到网络")
		        .setPositiveButton("设置", new IapSettingsListener(this))
		        .setNegativeButton("取消", null).create()
		        .show();
			break;
		case 1:
			// Indexes below 7 go to the store object and the rest to the gift scroll, so INDEX 3
			// reaches storeManager and INDEX 7 reaches iapScroll.
			if (Fiap.INDEX < 7) {
				Wrapper.CallbackPurchase(Fiap.CallBackIndex);
			} else {
				Wrapper.CallbackPurchaseGift(Fiap.CallBackIndex);
			}
			Wrapper.payOkorFailCallback();
			Fiap.sendData();
			Fiap.showMessage("提示", "您成功获得" + Fiap.itemID + "!");
			break;
		case 2:
			Log.e("pay.FAILED", "支付失败！");
			Wrapper.payOkorFailCallback();
			Toast.makeText(Base.mActivity, Fiap.itemID + "失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Log.e("pay.cancel", "支付取消！");
			Wrapper.payOkorFailCallback();
			break;
		case 5:
			Wrapper.payOkorFailCallback();
			Fiap.showMessage("提示", "您已购买过该物品！");
			break;
		default:
			break;
		}
	}
}
