/*
 * Singleton around the dcLoader Utils pay SDK. init stores the activity and registers a pay
 * context one second later on the calling thread's Looper. buy builds an order id, pays by the
 * product's cunionId and maps the SDK's flag onto InvokeCallback. requestQuitGame and the
 * lifecycle hooks do nothing.
 */
package com.caldalin.fruit.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldalin.android.InvokeCallback;
import com.caldalin.android.utils.OrderUtils;
import com.unicom.dcLoader.Utils;

public class CunionManager {
	private Activity mActivity = null;
	private static CunionManager instance = null;
	
	public static CunionManager getInstance() {
		if (instance == null) 
        {
			instance = new CunionManager();
        }
		
		return instance;
	}

	public void init(final Activity activity) {
		this.mActivity = activity;
		
		// 延迟一秒初始化联通SDK
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// The listener given to initPayContext ignores every result; each purchase
					// passes its own listener to pay instead.
					Utils.getInstances().initPayContext(mActivity, new Utils.UnipayPayResultListener() {

						@Override
						public void PayResult(String payCode, int flag, int flag2, String error) {
						}
						
						
					});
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
		int index = Integer.parseInt(userId);
		final String orderId = OrderUtils.genCMGameOrderId(index, "Y");
		if (orderId == null) {
			listener.onError(0, "order id failed");
			return;
		}
		
		// Eight zeros are appended to the order id, so "X" becomes "X00000000". Only the JSON for
		// the listener carries this form, since pay receives just the pay code.
		final String paddedOrderId = orderId + "00000000";
		Utils.getInstances().pay(mActivity, info.cunionId, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String payCode, int flag, int flag2, String error) {
				// Flag 1 is success and flag 2 is an error with code 2; flag 3 and any other value
				// are reported as cancel.
				switch (flag) {
				case 1:
					listener.onSuccess(OrderUtils.genGameOrderJsonStr("cunion", info.price, paddedOrderId, ""));
					break;
				case 2:
					listener.onError(flag, "");				
					break;
				case 3:
					listener.onCancel();
					break;
				default:
					listener.onCancel();
				}
			}
		});
		
	}
	
	public void requestQuitGame(final InvokeCallback listener) {
	}
}
