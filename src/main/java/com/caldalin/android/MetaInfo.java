/*
 * Classifies the SIM operator code into four NetOperatorType values, reading the TelephonyManager
 * through the Context kept by init.
 */
package com.caldalin.android;

import android.content.Context;
import android.telephony.TelephonyManager;

public class MetaInfo {
	public enum NetOperatorType {
		CHINA_MOBILE, CHINA_UNICOM, CHINA_TELCOM, OTHER
	}
	
	private static Context sContext = null;
	
	/**
	 * Must run before getNetOperatorType, which dereferences sContext; AppActivityProxy calls it
	 * with the application's base context.
	 */
	public static void init(Context context) {
		sContext = context;
	}
	
	// 由SIM卡运营商(MCC+MNC)判断
	public static NetOperatorType getNetOperatorType() {
		TelephonyManager manager = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (manager.getSimOperator()) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return NetOperatorType.CHINA_MOBILE;
		case "46001": case "46006": case "46009":
			return NetOperatorType.CHINA_UNICOM;
		case "46003": case "46005": case "46011":
			return NetOperatorType.CHINA_TELCOM;
		// Any code outside the lists, such as 31026 in the tests, gives OTHER.
		default:
			return NetOperatorType.OTHER;
		}
	}
}
