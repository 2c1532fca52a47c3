/*
 * Follows stat events from activity resume and pause through EventDispatcher, first with nothing
 * listening on the report port, then with ReportServer accepting.
 */
package com.tencent.wxop.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldalin.fruit.AppStart;
import com.caldalin.fruit.main.MainActivity;
import com.caldalin.fruit.social.WeChatManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import report.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class StatTest {
	private static List<String> names(EventDispatcher dispatcher) {
		// Idles the dispatcher's own looper so posted send, flush and clear tasks have run before
		// the queue is read.
		shadowOf(dispatcher.handler.getLooper()).idle();
		List<String> names = new ArrayList<String>();
		for (EventRecord record : dispatcher.queue)
			names.add(record.name);
		return names;
	}

	@Test
	public void lifecycleEventsStayQueuedUntilAReportIsAccepted() throws Exception {
		ActivityController<MainActivity> controller = AppStart.launch("46000");
		EventDispatcher dispatcher = ReflectionHelpers.getField(WeChatManager.getInstance(), "mDispatcher");
		controller.pause();
		// Nothing listens on the report port yet, so the flush fails, is logged, and both events
		// stay queued.
		assertEquals(List.of("resume", "pause"), names(dispatcher));

		BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
		HttpServer server = ReportServer.start(8765, reports::add);
		try {
			controller.resume().pause();
			// The report of all four queued events gets status 200, so each record's clear task
			// runs and the queue empties.
			assertEquals(List.of(), names(dispatcher));
			JSONArray events = new JSONObject(reports.take()).getJSONArray("events");
			assertEquals(4, events.length());
			assertEquals("pause", events.getJSONObject(3).getString("name"));
			// Only one report was sent, so nothing else is waiting.
			assertNull(reports.poll());
		} finally {
			server.stop(0);
		}
		Intent intent = new Intent("again");
		controller.newIntent(intent).stop().destroy();
		// newIntent makes the given intent the activity's current one.
		assertSame(intent, controller.get().getIntent());
	}
}
