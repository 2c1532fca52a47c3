/*
 * Keeps one EventDispatcher, built from the Activity in init, and reports resume and pause to it.
 */
package com.caldalin.fruit.social;

import android.app.Activity;

import com.tencent.wxop.stat.EventDispatcher;

public class WeChatManager {
	private EventDispatcher mDispatcher = null;
	private static WeChatManager instance = null;
	
	public static WeChatManager getInstance() {
		if (instance == null) {
			instance = new WeChatManager();
		}
		return instance;
	}
	
	public void init(final Activity activity) {
		mDispatcher = new EventDispatcher(activity);
	}
	
	// 页面统计: 记录界面的resume和pause, pause时上报
	public void onResume() {
		mDispatcher.trackEvent("resume");
	}
	
	public void onPause() {
		mDispatcher.trackEvent("pause");
		// Posted after the pause task on the same handler thread, so it runs after that task.
		mDispatcher.flush();
	}
}
