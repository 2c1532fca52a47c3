// Stand-in for the China Unicom SDK's loader, installed before the Unicom application is loaded.
package com.unicom.shield;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class unipay {
	public static void install(Application application, Context base) {
		Log.i("unipay", "install");
	}
}
