// Stand-in for the China Unicom billing SDK: payment answers cancelled (unpaid) unless a test's own call
// to answerNext sets the next answer; it keeps what it was asked for tests to read.
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	private static Utils instance = null;

	public Activity mPayContext = null;
	public String mPayCode = null;
	private int mNextFlag = 3;

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/** flag: 1 paid, 2 failed, 3 cancelled. */
	public void answerNext(int flag) {
		mNextFlag = flag;
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
		mPayContext = activity;
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		mPayCode = payCode;
		int flag = mNextFlag;
		mNextFlag = 3;
		listener.PayResult(payCode, flag, 0, "");
	}
}
