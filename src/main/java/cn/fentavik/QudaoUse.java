/*
 * Plugs the SingleOperateCenter payment SDK into the Unity activity's lifecycle callbacks. Create
 * initializes the SDK and registers a recharge listener, pay_qudao hops to the UI thread, and
 * doPay starts a recharge. The listener maps the delivered goods to Fiap.INDEX and posts a result
 * code to Fiap.iapHandler. Because doPay raises isQudaoResume, the next Resume clears the game's
 * buying mask once, whatever the outcome. mOpeCenter is static and set only in Create, so doPay
 * and Destroy need Create to have run first.
 */
package cn.fentavik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.fentavik.ayc4.UnityPlayerActivity;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

public class QudaoUse implements UnityPlayerActivity.LifeCycle {
	@Override
	public void Create() {
        //初始化4399SDK
		initSDK();
	}
	
	@Override
	public void Start() {

	}
	
	@Override
	public void Resume() {
		// Fires only once per recharge: doPay sets the flag, and clearing it here stops later
		// ordinary resumes from sending the callback again.
		if (isQudaoResume) {
			Wrapper.payOkorFailCallback();
			isQudaoResume = false;
		}
	}

	@Override
	public void Pause() {
	}

	@Override
	public void Restart() {
	}

	@Override
	public void Stop() {
	}

	@Override
	public void Destroy() {
        mOpeCenter.destroy();
	}

    public static final String TAG = "4399SDK-ayc4";
    OperateCenterConfig mOpeConfig;
    SharedPreferences mSp;

    static SingleOperateCenter mOpeCenter;

    //初始化单机版SDK
    private void initSDK() {
        mOpeCenter = SingleOperateCenter.getInstance();

        new OperateCenterConfig.Builder(
                Base.mActivity)
                .setDebugEnabled(false)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .setSupportExcess(true)
                .setGameKey("112730")
                .setGameName("爱养成4")
                .build();

        // The SDK reports results through this listener; notifyDeliverGoods posts code 1 or 2 to
        // Fiap.iapHandler and returns the same verdict to the SDK.
        SingleOperateCenter.SingleRechargeListener mRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
            @Override
            public void onRechargeFinished(boolean isSuccess, String msg) {
                Log.d(TAG, "Pay onRechargeFinished: [" + isSuccess + ", " + msg + "]");
                if (false) {
                     Fiap.iapHandler.sendEmptyMessage(2);//失败
                }
            }

            @Override
            public boolean notifyDeliverGoods(boolean isPaySuccess, RechargeOrder order) {
                if (isPaySuccess) {
                    Log.e(TAG, "单机充值发放物品, [" + order + "]");
                    // Scans every product id and keeps the last match, so goods equal to
                    // _products[2] set INDEX to 2; if order.getGoods() matches none, INDEX keeps
                    // its previous value.
                    for (int i = 0; i < Fiap._products.length; i++){
                        if (order.getGoods().equals(Fiap._products[i])){
                            Fiap.INDEX = i;
                        }
                    }
                    Fiap.iapHandler.sendEmptyMessage(1); //成功
                    return true;
                } else {
                    Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
                    Fiap.iapHandler.sendEmptyMessage(2); //失败
                    return false;
                }
            }
        };

        mOpeCenter.init(Base.mActivity, mRechargeListener);

    }

    public static void pay_qudao(final String item, final int price, final String desc, final String orderid){
        xiaomi_orderID = orderid;
        // Runs doPay on the UI thread; the order id has already been stored in xiaomi_orderID
        // before the hop.
        Base.mActivity.runOnUiThread(new Runnable() {
            public void run() {
                QudaoUse.doPay(item,desc,orderid,price);
            }
        });
    }

    public static void doPay(String item, String desc, String orderid, int price) {
        isQudaoResume = true;
        // The price is passed as its decimal string, so 6 becomes "6".
        mOpeCenter.recharge(Base.mActivity, String.valueOf(price), item);

    }

    public static boolean isLogin = true;
    public static int isOnlyLogin = 3;

	public static boolean isQudaoResume = false;
	public static String xiaomi_orderID;

	@Override
    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        
    }
    public static Handler qudaoHandler = new QudaoHandler();


    /**
     * Posts 99, which QudaoHandler turns into the quit confirmation dialog.
     */
    public static void qudao_exit_game() {
        qudaoHandler.sendEmptyMessage(99);
    }

    /**
     * Handles no message codes; every message falls to the empty default.
     */
    public static Handler android_handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;
            }
        }

    };
}
