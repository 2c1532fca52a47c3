/*
 * Runnable that holds a dispatcher, event list, integer mode and two flags, and sends the events
 * through EventDispatcher.sendEvents when run.
 */
package com.tencent.wxop.stat;

import java.util.List;

class DelayedSendTask implements Runnable {
	final boolean clearAfter;
	final EventDispatcher dispatcher;
	final int mode;
	final boolean immediate;
	final List events;

	DelayedSendTask(EventDispatcher dispatcher, List events, int mode, boolean immediate, boolean clearAfter) {
		this.dispatcher = dispatcher;
		this.events = events;
		this.mode = mode;
		this.immediate = immediate;
		this.clearAfter = clearAfter;
	}

	@Override
	public void run() {
		EventDispatcher.sendEvents(dispatcher, events, mode, immediate);
		// Clearing follows sendEvents and empties the caller's own list, since the constructor
		// stored that reference uncopied.
		if (clearAfter)
			events.clear();
	}
}
