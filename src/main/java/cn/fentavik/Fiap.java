/*
 * Starts a purchase: android_pay records the chosen product in static fields, then either sends
 * message 0 to iapHandler when offline or asks QudaoUse to charge. The result arrives later and
 * reads those fields, so one purchase is tracked at a time.
 */
package cn.fentavik;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;

import java.util.UUID;

import cn.fentavik.ayc4.WebActivity;

/**
 * The goods on sale and the state of the purchase under way, read by IapHandler.
 */
public class Fiap {
	// Goods names as the 4399 SDK delivers them; below index 7 the store, from 7 on the gifts.
	public static String[] _products = { "100金币", "550金币", "1200金币", "10钻石", "60钻石", "130钻石",
			"5体力", "新手礼包" };
	// Price of each product in yuan.
	static int[] _prices = { 1, 5, 10, 2, 6, 12, 1, 6 };

	public static int INDEX;
	public static String itemID;
	public static String CallBackIndex;
	// Created with the first Fiap, on the main thread (Base.iap), so its messages run there.
	public static Handler iapHandler = new IapHandler();

	/**
	 * index must be 0–7. For example, 2 charges 10 yuan for "1200金币", with a fresh random UUID on
	 * each call.
	 */
	public void android_pay(int index) {
		INDEX = index;
		itemID = _products[index];
		CallBackIndex = String.valueOf(index);
		if (!WebActivity.is_can_internet(Base.mActivity)) {
			iapHandler.sendEmptyMessage(0);
			return;
		}
		QudaoUse.pay_qudao(itemID, _prices[index], itemID, UUID.randomUUID().toString());
	}

	public static void sendData() {
		Log.i("Fiap", "delivered " + itemID + ", index " + INDEX + ", order " + QudaoUse.xiaomi_orderID);
	}

	public static void showMessage(String title, String message) {
		new AlertDialog.Builder(Base.mActivity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).create().show();
	}
}
