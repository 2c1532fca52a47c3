/*
 * Checks what each SIM operator's start-up leaves behind: the launch image, and which billing
 * library got initialized with the activity or application, and when.
 */
package com.caldalin.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.caldalin.fruit.main.MainActivity;
import com.caldalin.fruit.main.MainApplication;
import com.unicom.dcLoader.UnicomApplication;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsLaunchImageAndInitializesChinaMobileAfterOneSecond() throws Exception {
		MainActivity activity = AppStart.launch("46000").get();
		ImageView image = (ImageView) AppStart.launchFrame(activity).getChildAt(0);
		assertEquals(R.drawable.launch, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Right after setup the billing init has not used this activity yet; it lands after one
		// second of main-looper time.
		assertNotSame(activity, GameInterface.sInitializedActivity);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertSame(activity, GameInterface.sInitializedActivity);
	}

	@Test
	public void unicomSimLoadsTheUnicomApplicationAndPayContext() throws Exception {
		// Cleared first so the next assertion can only pass if this launch loaded the
		// UnicomApplication.
		MainApplication.mUnicomApplication = null;
		MainActivity activity = AppStart.launch("46001").get();
		// A base context shows the UnicomApplication was attached, not just created.
		assertNotNull(((UnicomApplication) MainApplication.mUnicomApplication).getBaseContext());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertSame(activity, Utils.getInstances().mPayContext);
	}

	@Test
	public void telecomSimInitializesEgamePay() throws Exception {
		// No idling here: the telecom init happens during setup itself.
		assertSame(AppStart.launch("46003").get(), EgamePay.sInitializedActivity);
	}
}
