package com.ixletra.odiamessaginglite;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixletra.broadcast.SmsBrodcast;

/**
 * Handler for refreshing inbox view.
 */
 final class InboxRefreshHandler extends Handler {
	final InboxNew activity;

	/**
	 * A Handler without a looper argument uses the creating thread's looper, so list updates run
	 * on that thread.
	 */
	InboxRefreshHandler(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Reloads only when SmsBrodcast.newSmsArrived is set; the flag is cleared even when loading
		// failed.
		if (SmsBrodcast.newSmsArrived) {
			try {
				activity.loadMessages();
				activity.listView.setAdapter(activity.inboxAdapter);
				activity.updateCount();
			} catch (Exception e) {
				Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
			}
			SmsBrodcast.newSmsArrived = false;
		}
	}
}
