/*
 * Singleton around the EgamePay SDK, which MainActivity and PaymentManager call only for
 * CHINA_TELCOM. init stores the activity and initialises the SDK at once. buy sends a price and
 * alias map, maps the three pay outcomes onto InvokeCallback and logs each outcome through
 * EgameAgent. requestMoreGame and requestQuitGame forward to the SDK, and like buy they depend on
 * the activity stored by init.
 */
package com.caldalin.fruit.social;

import android.app.Activity;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.caldalin.android.InvokeCallback;
import com.caldalin.android.utils.OrderUtils;

import java.util.HashMap;
import java.util.Map;

public class CteleManager {
	private Activity mActivity = null;
	private static CteleManager instance = null;
	
	public static CteleManager getInstance() {
		if (instance == null) {
			instance = new CteleManager();
		}
		return instance;
	}
	
	public void init(final Activity activity) {
		this.mActivity = activity;
		try {
			EgamePay.init(mActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		// The order id comes from the same genCMGameOrderId helper and "Y" tag as the other
		// managers, and a non-numeric userId throws here.
		int index = Integer.parseInt(userId);
		final String orderId = OrderUtils.genCMGameOrderId(index, "Y");
		if (orderId == null) {
			listener.onError(0, "order id failed");
			return;
		}
		HashMap<String, String> payInfo = new HashMap<String, String>();
		// %.0f rounds the float price to a whole number with half-up rounding, e.g. 6.0 becomes
		// "6" and 2.5 becomes "3".
		payInfo.put("toolsPrice", String.format("%.0f", info.price));  // 支付价格
		payInfo.put("toolsAlias", info.cteleId);  // 商品别名
		
		EgamePay.pay(mActivity, payInfo, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				// The order id is never sent to EgamePay; it only goes into the JSON handed to the
				// listener.
				listener.onSuccess(OrderUtils.genGameOrderJsonStr("ctele", info.price, orderId, ""));
				EgameAgent.onEvent(mActivity, "payment success");
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// The listener gets the SDK's errorInt as its error code, and the same value is
				// logged as a string event parameter.
				listener.onError(errorInt, "");
				HashMap<String, String> failedParams = new HashMap<String, String>();
				failedParams.put("errorInt", "" + errorInt);
				EgameAgent.onEvent(mActivity, "errorInt", failedParams);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				listener.onCancel();
				EgameAgent.onEvent(mActivity, "payment cancelled");
			}
		});
	}
	
	public void requestMoreGame() {
		EgamePay.moreGame(mActivity);
	}
	
	public void requestQuitGame(final InvokeCallback listener) {
		EgamePay.exit(mActivity, new EgameExitListener(){

			@Override
			public void exit() {
				// Only a confirmed exit reaches the listener; cancel does nothing, so the caller
				// gets no callback in that case.
				listener.onSuccess(null);
			}

			@Override
			public void cancel() {}
					
		});
	}
}
