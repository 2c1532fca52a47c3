/*
 * Runnable that defers clearing one event record by passing the stored dispatcher and record to
 * EventDispatcher.clearRecord.
 */
package com.tencent.wxop.stat;

class ClearRecordTask implements Runnable
{
  final EventDispatcher dispatcher;
  final EventRecord record;

  ClearRecordTask(EventDispatcher dispatcher, EventRecord record)
  {
    this.dispatcher = dispatcher;
    this.record = record;
  }

  public void run() {
    EventDispatcher.clearRecord(this.dispatcher, this.record);
  }
}
