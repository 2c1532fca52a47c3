/*
 * Builds billing order ids from a prefix, an index and zero-padded millisecond time, and wraps
 * order details into a JSON string.
 */
package com.caldalin.android.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderUtils {
	// 移动计费的cpparam: 前缀 + 用户序号 + 时间, 共16位
	private static final int CM_ORDER_ID_LENGTH = 16;
	// 时间至少占8位(毫秒), 序号太长时不生成
	private static final int CM_ORDER_TIME_MIN_LENGTH = 8;
	
	private static long sLastTime = 0;
	
	/**
	 * Example: index 7 with prefix Y gives head Y7, so 14 time digits follow; index 123456789
	 * gives Y123456789, leaving 6 digits, so the result is null.
	 */
	public static synchronized String genCMGameOrderId(int index, String prefix) {
		String head = prefix + index;
		int timeLength = CM_ORDER_ID_LENGTH - head.length();
		if (timeLength < CM_ORDER_TIME_MIN_LENGTH) {
			return null;
		}
		// 每次调用时间至少加一毫秒, 保证不重复
		sLastTime = Math.max(System.currentTimeMillis(), sLastTime + 1);
		long time = sLastTime % (long) Math.pow(10, timeLength);
		return head + String.format("%0" + timeLength + "d", time);
	}
	
	public static String genGameOrderJsonStr(String channel, float price, String orderId, String extra) {
		JSONObject order = new JSONObject();
		try {
			order.put("channel", channel);
			order.put("price", price);
			order.put("orderId", orderId);
			order.put("extra", extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order.toString();
	}
}
