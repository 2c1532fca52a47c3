// Stand-in for the China Mobile billing SDK: billing answers cancelled (unpaid) unless a test's own call
// to answerNext sets the next answer; it keeps what it was asked for tests to read.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static Activity sInitializedActivity = null;
	public static String sBillingIndex = null;
	public static String sCpParam = null;
	private static int sNextResultCode = 3;
	private static Object sNextResultObj = null;

	/** resultCode: 1 paid (obj: the second confirmation), 2 failed, 3 cancelled. */
	public static void answerNext(int resultCode, Object obj) {
		sNextResultCode = resultCode;
		sNextResultObj = obj;
	}

	public static void initializeApp(Activity activity) {
		sInitializedActivity = activity;
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex, String cpParam, IPayCallback callback) {
		sBillingIndex = billingIndex;
		sCpParam = cpParam;
		int resultCode = sNextResultCode;
		sNextResultCode = 3;
		callback.onResult(resultCode, billingIndex, sNextResultObj);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancelExit()).show();
	}
}
