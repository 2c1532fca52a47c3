package com.tencent.wxop.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Queues stat events and reports them, as JSON in one HTTP POST, to the manifest's meta-data REPORT_URL,
 * all on its own background thread. A record leaves the queue only once a report holding it was accepted.
 * A send first queues the events handed to it. immediate: true reports now, false leaves them queued for
 * the next send. mode: what a report holds, MODE_GIVEN the events handed in, MODE_ALL the whole queue.
 */
public class EventDispatcher {
  static final int MODE_GIVEN = 0;
  static final int MODE_ALL = 1;

  final List<EventRecord> queue = new ArrayList<EventRecord>();
  final Handler handler;
  private String reportUrl = null;

  public EventDispatcher(Context context) {
    HandlerThread thread = new HandlerThread("EventDispatcher");
    thread.start();
    this.handler = new Handler(thread.getLooper());
    try {
      this.reportUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData.getString("com.tencent.wxop.stat.REPORT_URL");
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("EventDispatcher", "no report address", e);
    }
  }

  /** Queues one event for the next report. */
  public void trackEvent(String name) {
    List<EventRecord> events = new ArrayList<EventRecord>();
    events.add(new EventRecord(name));
    this.handler.post(new DelayedSendTask(this, events, MODE_GIVEN, false, true));
  }

  /** Reports the whole queue. */
  public void flush() {
    this.handler.post(new DelayedFlushTask(this, new ArrayList<EventRecord>(), true, true));
  }

  static void clearRecord(EventDispatcher dispatcher, EventRecord record) {
    dispatcher.queue.remove(record);
  }

  static void sendEvents(EventDispatcher dispatcher, List<EventRecord> events, int mode, boolean immediate) {
    dispatcher.queue.addAll(events);
    if (immediate)
      dispatcher.report(mode == MODE_ALL ? dispatcher.queue : events);
  }

  static void flushEvents(EventDispatcher dispatcher, List<EventRecord> events, boolean immediate) {
    sendEvents(dispatcher, events, MODE_ALL, immediate);
  }

  private void report(List<EventRecord> records) {
    try {
      JSONArray events = new JSONArray();
      for (EventRecord record : records)
        events.put(new JSONObject().put("name", record.name).put("time", record.time));
      HttpURLConnection connection = (HttpURLConnection) new URL(this.reportUrl).openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      OutputStream out = connection.getOutputStream();
      out.write(new JSONObject().put("events", events).toString().getBytes("UTF-8"));
      out.close();
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        for (EventRecord record : records)
          this.handler.post(new ClearRecordTask(this, record));
      }
      connection.disconnect();
    } catch (Exception e) {
      Log.w("EventDispatcher", "report failed, its events stay queued", e);
    }
  }
}
