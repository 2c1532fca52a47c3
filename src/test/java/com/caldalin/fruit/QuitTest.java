/*
 * Drives the quit dialog and the more-games call through the activity and the telecom manager,
 * clicking dialog buttons as a user would.
 */
package com.caldalin.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.caldalin.fruit.main.MainActivity;
import com.caldalin.fruit.social.CteleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	/**
	 * Clicks a button of the most recent dialog, then idles the main looper so work posted by the
	 * click runs before the caller asserts.
	 */
	private static AlertDialog press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void cancellingTheExitDialogKeepsTheGameRunning() throws Exception {
		MainActivity activity = AppStart.launch("46000").get();
		assertTrue(MainActivity.canRequestQuitGame());
		AppStart.Answer answer = new AppStart.Answer();
		MainActivity.requestQuitGame(answer);
		// The negative button must close the dialog without answering the callback or finishing
		// the activity.
		assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertNull(answer.last);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void chinaTelecomExitAndMoreGames() throws Exception {
		AppStart.launch("46003");
		AppStart.Answer answer = new AppStart.Answer();
		CteleManager.getInstance().requestQuitGame(answer);
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming exit answers success with a null result.
		assertEquals("success null", answer.last);
		CteleManager.getInstance().requestMoreGame();
		assertEquals("Opens China Telecom's more-games page", ShadowToast.getTextOfLatestToast());
	}
}
