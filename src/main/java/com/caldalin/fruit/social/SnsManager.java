/*
 * Holds a single lazily created SnsManager that keeps the Activity given to init; its pause,
 * resume and destroy hooks take no action.
 */
package com.caldalin.fruit.social;

import android.app.Activity;

public class SnsManager {
	private Activity mActivity = null;
	private static SnsManager instance = null;
	
	public static SnsManager getInstance() {
		if (instance == null) {
			instance = new SnsManager();
		}
		return instance;
	}
	
	public void init(final Activity activity) {
		this.mActivity = activity;
	}
	
	public void onPause() {

	}
	
	public void onResume() {
		
	}
	
	public void onDestroy() {
		
	}
}
