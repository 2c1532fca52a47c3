/*
 * Hosts the game screen and forwards each lifecycle callback first to AppActivityProxy and then to
 * the payment and social SDK singletons. It picks among the operator-specific managers with
 * MetaInfo.getNetOperatorType(). onCreate has to initialise the managers before onResume and
 * onPause reach them, because CmjdManager, CteleManager, CunionManager and PaymentManager keep the
 * activity passed to init. Static quit requests go through AppActivityProxy.sAppActivity onto the
 * UI thread and are handed to CmjdManager.
 */
package com.caldalin.fruit.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.caldalin.android.BaseActivity;
import com.caldalin.android.InvokeCallback;
import com.caldalin.android.MetaInfo;
import com.caldalin.fruit.social.CmjdManager;
import com.caldalin.fruit.social.CteleManager;
import com.caldalin.fruit.social.CunionManager;
import com.caldalin.fruit.social.PaymentManager;
import com.caldalin.fruit.social.SnsManager;
import com.caldalin.fruit.social.WeChatManager;
import com.caldalin.hellolua.AppActivityProxy;

public class MainActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init and onCreateBefore run before super.onCreate and onCreate runs right after it, so
		// the proxy sees the activity both before and after the base class sets itself up.
		AppActivityProxy.init(this);
		AppActivityProxy.onCreateBefore(savedInstanceState);
		super.onCreate(savedInstanceState);
		AppActivityProxy.onCreate(savedInstanceState);
		
		
		// 加载SDK
		WeChatManager.getInstance().init(this);
		SnsManager.getInstance().init(this);
		PaymentManager.getInstance().init(this);
		// Only one operator SDK is initialised: CHINA_UNICOM gets CunionManager and CHINA_TELCOM
		// gets CteleManager, while CmjdManager is initialised for every operator just below.
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM){
			CunionManager.getInstance().init(this);
		}else if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM){
			CteleManager.getInstance().init(this);
		}else if (MainApplication.isNotOtherPay) {
		}
		// CmjdManager is set up whatever the operator, because PaymentManager falls back to it for
		// unmatched operators and requestQuitGame always goes through it.
		CmjdManager.getInstance().init(this);
	}
	
	/**
	 * Always answers yes, so callers can go straight to requestQuitGame.
	 */
	public static boolean canRequestQuitGame() {
		return true;
	}
	
	/**
	 * Static so it can be called without an activity reference; it needs
	 * AppActivityProxy.sAppActivity to be set and hops onto the UI thread before calling into the
	 * SDK.
	 */
	public static void requestQuitGame(final InvokeCallback listener) {
		AppActivityProxy.sAppActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CmjdManager.getInstance().requestQuitGame(listener);
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent() calls see the newest one rather than the
		// one that launched the activity.
		setIntent(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go only to the proxy; none of the managers' onActivityResult methods are called
		// from here.
		AppActivityProxy.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AppActivityProxy.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AppActivityProxy.onResume();
		
		// 加载SDK
		WeChatManager.getInstance().onResume();
		SnsManager.getInstance().onResume();
		PaymentManager.getInstance().onResume();
		// Same operator choice as onCreate, so only the SDK that was initialised receives resume
		// and pause.
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM){
			CunionManager.getInstance().onResume();
		}else if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM){
			CteleManager.getInstance().onResume();
		}else if (MainApplication.isNotOtherPay) {
		}
    	CmjdManager.getInstance().onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AppActivityProxy.onPause();
		
		// 加载SDK
		WeChatManager.getInstance().onPause();
		SnsManager.getInstance().onPause();
		PaymentManager.getInstance().onPause();
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM){
			CunionManager.getInstance().onPause();
		}else if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM){
			CteleManager.getInstance().onPause();
		}else if (MainApplication.isNotOtherPay) {
		}
    	CmjdManager.getInstance().onPause();
	}
	
	@Override
	public void onStop() {
		// The proxy stops before the base class, the reverse of the order used in onStart.
		AppActivityProxy.onStop();
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		// Teardown runs the operator SDK first, then CmjdManager, PaymentManager and SnsManager,
		// with the proxy last before super; WeChatManager gets no onDestroy here.
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM){
			CteleManager.getInstance().onDestroy();
		}else if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM){
			CunionManager.getInstance().onDestroy();
		}else if (MainApplication.isNotOtherPay) {
		}
    	CmjdManager.getInstance().onDestroy();
    	PaymentManager.getInstance().onDestroy();
    	SnsManager.getInstance().onDestroy();
		
		//在退出游戏时要注销
        AppActivityProxy.onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void buildLaunchLayout(FrameLayout frame) {
		// The launch layout is built entirely by the proxy, and the base implementation is not
		// called.
		AppActivityProxy.buildLaunchLayout(frame);
	}
}
