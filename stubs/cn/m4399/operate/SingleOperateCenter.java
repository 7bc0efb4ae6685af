/*
 * One shared instance; recharge calls the stored listener synchronously, with the delivery report
 * first and then the finished report.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

/**
 * Stand-in for the 4399 single-player billing SDK. It never charges: every recharge is answered
 * unpaid, through the listener that init received.
 */
public class SingleOperateCenter {
	public interface SingleRechargeListener {
		void onRechargeFinished(boolean isSuccess, String msg);

		boolean notifyDeliverGoods(boolean isPaySuccess, RechargeOrder order);
	}

	private static final SingleOperateCenter INSTANCE = new SingleOperateCenter();
	public SingleRechargeListener listener;

	public static SingleOperateCenter getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, SingleRechargeListener listener) {
		this.listener = listener;
		Log.i("4399SDK", "init");
	}

	public void recharge(Activity activity, String price, String goods) {
		Log.i("4399SDK", "recharge " + goods + " " + price + "元: unpaid");
		listener.notifyDeliverGoods(false, new RechargeOrder(goods, price));
		listener.onRechargeFinished(false, "未支付");
	}

	public void destroy() {
		listener = null;
		Log.i("4399SDK", "destroy");
	}
}
