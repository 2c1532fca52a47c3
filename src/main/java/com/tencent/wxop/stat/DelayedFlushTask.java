/*
 * Runnable that holds a dispatcher, event list and two flags, and flushes those events through
 * EventDispatcher.flushEvents when run.
 */
package com.tencent.wxop.stat;

import java.util.List;

class DelayedFlushTask implements Runnable
{
  final boolean clearAfter;
  final EventDispatcher dispatcher;
  final boolean immediate;
  final List events;

  DelayedFlushTask(EventDispatcher dispatcher, List events, boolean immediate, boolean clearAfter)
  {
    this.dispatcher = dispatcher;
    this.events = events;
    this.immediate = immediate;
    this.clearAfter = clearAfter;
  }

  public void run() {
    EventDispatcher.flushEvents(this.dispatcher, this.events, this.immediate);
    // The list is emptied only after flushEvents returns, so the flush sees every captured event.
    if (this.clearAfter)
      this.events.clear();
  }
}
