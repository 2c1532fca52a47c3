/*
 * Lays a full-screen FrameLayout over the engine activity's content once it is created, and lets
 * subclasses fill it through buildLaunchLayout.
 */
package com.caldalin.android;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 启动画面盖在游戏画面之上
		FrameLayout frame = new FrameLayout(this);
		buildLaunchLayout(frame);
		addContentView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Runs before the frame is attached; the frame's context is already this activity.
	 */
	protected void buildLaunchLayout(FrameLayout frame) {
	}
}
