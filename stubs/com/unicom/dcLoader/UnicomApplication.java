// Stand-in for the China Unicom SDK's application, which MainApplication loads by name and attaches.
package com.unicom.dcLoader;

import android.app.Application;
import android.util.Log;

public class UnicomApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("UnicomApplication", "onCreate");
	}
}
