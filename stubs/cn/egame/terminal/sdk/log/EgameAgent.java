// Stand-in for the China Telecom SDK's event log: it writes each event to the Android log.
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgameAgent {
	public static void onEvent(Context context, String event) {
		Log.i("EgameAgent", event);
	}

	public static void onEvent(Context context, String event, Map<String, String> params) {
		Log.i("EgameAgent", event + " " + params);
	}
}
