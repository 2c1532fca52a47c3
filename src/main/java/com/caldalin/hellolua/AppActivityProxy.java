/*
 * Gives the app and its activity static hooks for start-up and lifecycle events;
 * attachAppBaseContext hands the base context to MetaInfo, init remembers the activity in
 * sAppActivity, and buildLaunchLayout fills the launch frame with a picture. The other hooks have
 * empty bodies.
 */
package com.caldalin.hellolua;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldalin.android.MetaInfo;
import com.caldalin.fruit.R;

public class AppActivityProxy {
	public static Activity sAppActivity = null;
	
	public static void attachAppBaseContext(Application application, Context base) {
		MetaInfo.init(base);
	}
	
	public static void onAppCreate(Application application) {
	}
	
	public static void init(Activity activity) {
		sAppActivity = activity;
	}
	
	public static void onCreateBefore(Bundle savedInstanceState) {
	}
	
	public static void onCreate(Bundle savedInstanceState) {
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	public static void onStart() {
	}
	
	public static void onResume() {
	}
	
	public static void onPause() {
	}
	
	public static void onStop() {
	}
	
	public static void onDestroy() {
	}
	
	public static void buildLaunchLayout(FrameLayout frame) {
		ImageView image = new ImageView(frame.getContext());
		image.setImageResource(R.drawable.launch);
		// FIT_XY stretches the launch drawable to the frame's full size without keeping its aspect
		// ratio; StartTest finds it as the frame's child 0.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
