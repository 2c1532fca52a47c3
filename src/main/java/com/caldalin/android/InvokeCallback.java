/*
 * Carries a request's outcome back: a result, an error code with extra text, or cancellation.
 */
package com.caldalin.android;

public interface InvokeCallback {
	void onSuccess(Object result);

	void onError(int errorCode, String errExtra);

	void onCancel();
}
