/*
 * Entry point for purchases. buy moves to the UI thread, parses the product id into per-operator
 * ids and picks the operator manager from MetaInfo.getNetOperatorType(). It hands that manager a
 * callback that reposts every result onto the Cocos2dx GL thread. init must be given the
 * Cocos2dxActivity before buy, since both thread hops use it.
 */
package com.caldalin.fruit.social;

import com.caldalin.android.InvokeCallback;
import com.caldalin.android.MetaInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PaymentManager {

	/**
	 * PayType has no constants, so ProductInfo.type can only be null.
	 */
	private enum PayType {
		;
	};
	
	/**
	 * A non-static inner class, so each instance belongs to a PaymentManager; in these files it is
	 * created only by getProductInfoById.
	 */
	public class ProductInfo {
		public float price;
		public String cmjdId;
		public String cmmmId;
		public String cunionId;
		public String cteleId;
		public String propsId;
		public PayType type;
		public String productId;
		public String desc;
		public String formatPrice;
	}
	
	private Cocos2dxActivity mActivity = null;
	private static PaymentManager instance = null;
	
	public static PaymentManager getInstance() {
		if (instance == null) 
        {
			instance = new PaymentManager();
        }
		
		return instance;
	}
	
	public void init(final Cocos2dxActivity activity) {
		mActivity = activity;
	}
	
	public void onPause() {

	}
	
	public void onResume() {
		
	}
	
	public void onDestroy() {
		
	}
	
	/**
	 * Expects the last dot-separated part of productId to hold at least five dash-separated fields
	 * in the order props, cmjd, cmmm, cunion, ctele. For example, "a.b.p1-c2-m3-u4-t5" gives
	 * propsId p1, cmjdId c2, cmmmId m3, cunionId u4 and cteleId t5. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, and extra fields are ignored.
	 */
	public PaymentManager.ProductInfo getProductInfoById(String productId, float price, String desc) {
		PaymentManager.ProductInfo info = new PaymentManager.ProductInfo();
		info.price = price;
		info.desc = desc;
		
		String[] temp = productId.split("\\.");
		String suffix = temp[temp.length - 1];
		temp = suffix.split("-");
		info.propsId = temp[0];
		info.cmjdId = temp[1];
		info.cmmmId = temp[2];
		info.cunionId = temp[3];
		info.cteleId = temp[4];
		info.productId = productId;
		// Prefixes the price with the ¥ sign and two decimals, e.g. 6.0f gives "¥6.00".
		info.formatPrice = String.format("\u00a5%.2f", info.price);
		return info;
	}
	
	public void buy(final String productId, final float price, final String desc, final String userId, final InvokeCallback listener) {
		// The product id is parsed inside this runnable, so a malformed id throws on the UI thread
		// rather than in the caller.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				// 在主线程中发起支付，结果回调到GL线程
				InvokeCallback callback = new InvokeCallback() {
					@Override
					public void onSuccess(final Object result) {
						mActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								listener.onSuccess(result);
							}
						});
					}

					@Override
					public void onError(final int errorCode, final String errExtra) {
						mActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								listener.onError(errorCode, errExtra);
							}
						});
					}

					@Override
					public void onCancel() {
						mActivity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								listener.onCancel();
							}
						});
					}
				};
				
				ProductInfo info = getProductInfoById(productId, price, desc);

				// CHINA_MOBILE and any unmatched operator both go to CmjdManager.
				if (MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_MOBILE) {
					CmjdManager.getInstance().buy(info, userId, callback);
				} else if (MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM) {
					CunionManager.getInstance().buy(info, userId, callback);
				} else if (MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM) {
					CteleManager.getInstance().buy(info, userId, callback);
				} else {
					CmjdManager.getInstance().buy(info, userId, callback);
				}
			}
		});
	}
	
	/**
	 * Always returns false; MainActivity has its own canRequestQuitGame, which returns true.
	 */
	public boolean canRequestQuitGame() {
		return false;
	}
	
	public void requestQuitGame() {
	}
}
