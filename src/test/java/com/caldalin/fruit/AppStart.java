/*
 * Launches the app under Robolectric the way the system would, for the other tests as well as for
 * its own start test, and offers an InvokeCallback that records answers. launch fixes the SIM
 * operator, attaches and creates MainApplication, then sets up the launcher activity; start waits,
 * prints the launch frame, runs the chosen job, tears down and prints the log.
 */
package com.caldalin.fruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldalin.android.InvokeCallback;
import com.caldalin.fruit.main.MainActivity;
import com.caldalin.fruit.main.MainApplication;
import com.caldalin.fruit.social.CteleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does, on the SIM operator -Dsim (MCC+MNC, 46000 China Mobile by default):
 * MainApplication attached to the base context, then the manifest's launcher activity; -Djob=quit or
 * -Djob=moregames asks to quit or for more games; then the user leaves. The tests start it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	public static ActivityController<MainActivity> launch(String simOperator) throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		// Set before the application is attached, so code reading the operator during start-up
		// sees this value.
		shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		MainApplication mainApplication = new MainApplication();
		// Application.attach is not public API, so it is reached by reflection; it sets the base
		// context as the system does before onCreate.
		Method attach = Application.class.getDeclaredMethod("attach", Context.class);
		attach.setAccessible(true);
		attach.invoke(mainApplication, application.getBaseContext());
		mainApplication.onCreate();
		// setup drives the activity through create, start, post-create, resume and visible; the
		// intent targets the manifest's launcher activity.
		return Robolectric.buildActivity(MainActivity.class,
				application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
	}

	public static FrameLayout launchFrame(MainActivity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The frame BaseActivity adds with addContentView comes after the layout content, so it is
		// the last child.
		return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
	}

	/** Keeps the last answer an InvokeCallback got. */
	public static class Answer implements InvokeCallback {
		/**
		 * Null until the first answer; each later answer overwrites it.
		 */
		public String last = null;

		@Override
		public void onSuccess(Object result) {
			last = "success " + result;
		}

		@Override
		public void onError(int errorCode, String errExtra) {
			last = "error " + errorCode + " " + errExtra;
		}

		@Override
		public void onCancel() {
			last = "cancel";
		}
	}

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = launch(System.getProperty("sim", "46000"));
		// Advances the main looper's clock two seconds so delayed start-up work, such as the
		// one-second billing init StartTest checks, runs.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		FrameLayout frame = launchFrame(controller.get());
		for (int i = 0; i < frame.getChildCount(); i++) {
			View view = frame.getChildAt(i);
			System.out.println("launch frame: " + view.getClass().getSimpleName() + " " + (view instanceof ImageView
					? view.getResources().getResourceName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()) : ""));
		}
		if ("quit".equals(System.getProperty("job"))) {
			MainActivity.requestQuitGame(new Answer());
			System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		} else if ("moregames".equals(System.getProperty("job"))) {
			CteleManager.getInstance().requestMoreGame();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// pause lets the stat dispatcher try its report; idling every looper afterwards runs tasks
		// posted to background threads before the logs are read.
		controller.pause().stop().destroy();
		for (Looper looper : ShadowLooper.getAllLoopers())
			shadowOf(looper).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println("log " + item.tag + ": " + item.msg);
	}
}
