/*
 * Posts message 1 from the Timer's thread to the activity's refreshHandler, so the reload runs on
 * the handler's Looper thread.
 */
package com.ixletra.odiamessaginglite;

import java.util.TimerTask;

/**
 * TimerTask for refreshing inbox view.
 */
 final class InboxRefreshTask extends TimerTask {
	final InboxNew activity;

	InboxRefreshTask(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.refreshHandler.obtainMessage(1).sendToTarget();
	}
}
