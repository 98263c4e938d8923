/*
 * Reloads the InboxNew message list off the UI thread behind a progress dialog that cannot be
 * cancelled. onPreExecute detaches the list's adapter. doInBackground runs activity.loadMessages,
 * which rebuilds messages and inboxAdapter. onPostExecute attaches the new adapter and refreshes
 * the count. A failure while loading is kept as text and shown as a toast, and the list still gets
 * whatever adapter loadMessages last left.
 */
package com.ixletra.odiamessaginglite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * AsyncTask for loading messages in [InboxNew] activity.
 */
final class InboxLoadTask extends AsyncTask<String, Integer, Integer> {
	final InboxNew activity;
	ProgressDialog progressDialog;
	String errorMessage;

	InboxLoadTask(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The old rows are taken off the list while the new ones load.
		activity.listView.setAdapter(null);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Loading messages ...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected final Integer doInBackground(String... params) {
		try {
			activity.loadMessages();
		} catch (Exception e) {
			// Only the exception's text is kept, and onPostExecute reads it on the UI thread.
			errorMessage = e.toString();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		progressDialog.dismiss();
		if (errorMessage != null) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
		}
		// If loadMessages threw before building a new adapter, this reattaches the previous
		// inboxAdapter, which is null before the first successful load.
		activity.listView.setAdapter(activity.inboxAdapter);
		activity.updateCount();
	}
}
