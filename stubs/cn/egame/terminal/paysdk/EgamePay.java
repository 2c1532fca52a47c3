// Stand-in for the China Telecom billing SDK: payment answers cancelled (unpaid) unless a test's own call
// to answerNextPaid asks otherwise; it keeps what it was asked for tests to read.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {
	public static Activity sInitializedActivity = null;
	public static Map<String, String> sPayParams = null;
	private static boolean sNextPaid = false;

	public static void answerNextPaid() {
		sNextPaid = true;
	}

	public static void init(Activity activity) {
		sInitializedActivity = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		sPayParams = params;
		if (sNextPaid) {
			sNextPaid = false;
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.cancel()).show();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "Opens China Telecom's more-games page", Toast.LENGTH_SHORT).show();
	}
}
