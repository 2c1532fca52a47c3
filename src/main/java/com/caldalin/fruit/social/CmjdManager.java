/*
 * Wraps the cn.cmgame GameInterface SDK in a process-wide singleton. init stores the activity and
 * starts the SDK one second later. buy turns a numeric user id into an order id and maps the SDK
 * result code onto the shared InvokeCallback, while requestQuitGame runs the SDK exit flow and
 * ends the process on confirm. buy and requestQuitGame both use the activity from init, so init
 * must run first.
 */
package com.caldalin.fruit.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.caldalin.android.InvokeCallback;
import com.caldalin.android.utils.OrderUtils;

public class CmjdManager {
	private Activity mActivity = null;
	private static CmjdManager instance = null;
	
	/**
	 * Creates the instance lazily without locking; the callers in these files reach it on the UI
	 * thread.
	 */
	public static CmjdManager getInstance() {
		if (instance == null) 
        {
			instance = new CmjdManager();
        }
		
		return instance;
	}
	
	public void init(final Activity activity) {
		// The activity is kept for buy and requestQuitGame. The Handler created next binds to the
		// calling thread's Looper, so init needs a Looper thread such as the UI thread in
		// MainActivity.onCreate.
		this.mActivity = activity;
		
		// 延迟一秒初始化移动SDK
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// SDK start errors are printed and swallowed; init itself has already returned
					// by then.
					GameInterface.initializeApp(mActivity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 1000);
	}
	
	public void onPause() {

	}
	
	public void onResume() {
		
	}
	
	public void onDestroy() {
		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void buy(final PaymentManager.ProductInfo info, String userId, final InvokeCallback listener) {
		// userId must be a decimal integer string; anything else throws NumberFormatException
		// before any callback fires.
		int index = Integer.parseInt(userId);
		final String orderId = OrderUtils.genCMGameOrderId(index, "Y");
		if (orderId == null) {
			listener.onError(0, "order id failed");
			return;
		}
		GameInterface.doBilling(mActivity, true, true, info.cmjdId, orderId, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// Code 1 means success unless obj reads "10", which is reported as an error with
				// code 1. Code 2 is an error, and every other code counts as cancel.
				switch (resultCode) {
				case 1:
					if ("10".equals(obj.toString())) {
						listener.onError(resultCode, "");
					} else { // 二次确认为1，那么走成功
						listener.onSuccess(OrderUtils.genGameOrderJsonStr("cmjd", info.price, orderId, ""));
					}
					break;
				case 2:
					listener.onError(resultCode, "");
					break;
				default:
					listener.onCancel();
					break;
				}
			}
		});
	}
	
	public void requestQuitGame(final InvokeCallback listener) {		
		GameInterface.exit(mActivity, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
		    	listener.onSuccess(null);
		    	// System.exit runs right after onSuccess returns, so the listener must finish its
		    	// work synchronously.
		    	System.exit(0);
			}
			
			@Override
			public void onCancelExit() {
				
			}
		});
	}
}
