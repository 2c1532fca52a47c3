/*
 * Checks buying one product on each SIM operator: which billing call gets which id part, how a
 * cancelled then paid answer reaches the InvokeCallback, and how order ids are formed.
 */
package com.caldalin.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.caldalin.android.utils.OrderUtils;
import com.caldalin.fruit.social.PaymentManager;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * getProductInfoById yields propsId 7, cmjdId 30000001, cmmmId x, cunionId 900001 and cteleId
	 * TOOL7 from this, as the last test asserts.
	 */
	private static final String PRODUCT_ID = "com.caldalin.fruit.gold6.7-30000001-x-900001-TOOL7";

	/** The answer reaches the listener on the GL thread only. */
	private static String buy(String userId) {
		AppStart.Answer answer = new AppStart.Answer();
		PaymentManager.getInstance().buy(PRODUCT_ID, 6, "gold", userId, answer);
		// runOnGLThread posts to the main looper, so nothing has run yet.
		assertNull(answer.last);
		ShadowLooper.idleMainLooper();
		return answer.last;
	}

	/** Unpaid by default, the buy is cancelled; paid, the listener gets the order. */
	private static void assertCancelledThenPaid(Runnable answerPaid, String channel, String orderId) {
		assertEquals("cancel", buy("7"));
		answerPaid.run();
		// The braces are escaped because String.matches reads the expected text as a regular
		// expression.
		String order = "\\{\"channel\":\"" + channel + "\",\"price\":6,\"orderId\":\"" + orderId + "\",\"extra\":\"\"}";
		assertTrue(buy("7").matches("success " + order));
	}

	@Test
	public void chinaMobileBillsTheCmjdId() throws Exception {
		AppStart.launch("46000");
		// Y7 then 14 digits is the shape genCMGameOrderId(7, "Y") gives: a 2-character head leaves
		// 14 of the 16 characters for time.
		assertCancelledThenPaid(() -> GameInterface.answerNext(1, "1"), "cmjd", "Y7\\d{14}");
		assertEquals("30000001", GameInterface.sBillingIndex);
		assertTrue(GameInterface.sCpParam.matches("Y7\\d{14}"));
	}

	@Test
	public void otherCarriersBillThroughChinaMobileAndGetItsErrors() throws Exception {
		AppStart.launch("31026");
		GameInterface.answerNext(1, "10");
		assertEquals("error 1 ", buy("7"));
		GameInterface.answerNext(2, null);
		assertEquals("error 2 ", buy("7"));
		// With the Y prefix the head Y123456789 is 10 characters, leaving 6 time digits, under the
		// minimum of 8, so no order id is made.
		assertEquals("error 0 order id failed", buy("123456789"));
	}

	@Test
	public void chinaUnicomPaysThePayCodeWithA24CharacterOrderId() throws Exception {
		AppStart.launch("46001");
		// The order id here is 24 characters: the usual 16 followed by eight zeros.
		assertCancelledThenPaid(() -> Utils.getInstances().answerNext(1), "cunion", "Y7\\d{14}00000000");
		assertEquals("900001", Utils.getInstances().mPayCode);
	}

	@Test
	public void chinaTelecomPaysTheAliasAndPrice() throws Exception {
		AppStart.launch("46003");
		assertCancelledThenPaid(EgamePay::answerNextPaid, "ctele", "Y7\\d{14}");
		assertEquals("{toolsPrice=6, toolsAlias=TOOL7}", EgamePay.sPayParams.toString());
	}

	@Test
	public void productIdPartsPriceFormatAndUniqueOrderIds() {
		PaymentManager.ProductInfo info = PaymentManager.getInstance().getProductInfoById(PRODUCT_ID, 6, "gold");
		assertEquals("7 30000001 x 900001 TOOL7 \u00a56.00",
				String.join(" ", info.propsId, info.cmjdId, info.cmmmId, info.cunionId, info.cteleId, info.formatPrice));
		// Head Y1234567 leaves exactly 8 time digits, the minimum; two calls in one millisecond
		// still differ because sLastTime grows by at least one.
		assertNotEquals(OrderUtils.genCMGameOrderId(1234567, "Y"), OrderUtils.genCMGameOrderId(1234567, "Y"));
	}
}
