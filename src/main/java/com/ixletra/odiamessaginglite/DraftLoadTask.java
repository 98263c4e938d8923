/*
 * Loads the Draft activity's list off the UI thread, behind a non-cancelable progress dialog
 * opened in onPreExecute. The background step prepares and loads the drafts, and on the first run
 * only it also loads the background. A failure from prepareDrafts is only printed, while a later
 * failure is kept in errorMessage. onPostExecute then rebuilds the list and adapter, closes the
 * dialog, toasts any error and attaches the shownAdapter.
 */
package com.ixletra.odiamessaginglite;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * AsyncTask for loading drafts in [Draft] activity.
 */
public final class DraftLoadTask extends AsyncTask {
	final Draft draft;
	ProgressDialog progressDialog;
	String errorMessage;

	public DraftLoadTask(Draft draft) {
		super();
		this.draft = draft;
	}

	private Integer loadDrafts() {
		try {
			if (draft.firstLoad) {
				draft.loadBackground();
				// firstLoad is cleared here, so later runs such as searches skip the background
				// loading.
				draft.firstLoad = false;
				// The drawable is applied in onProgressUpdate because views may only be changed on
				// the UI thread.
				publishProgress(new Integer[0]);
			}

			try {
				// Its own catch means a prepareDrafts failure is printed but loadDrafts still
				// runs.
				draft.prepareDrafts();
			} catch (Exception e) {
				e.printStackTrace();
			}
			draft.loadDrafts();
		} catch (Exception e) {
			errorMessage = e.toString();
			progressDialog.cancel();
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadDrafts();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		Draft.prepareList(draft);
		Draft.prepareAdapter(draft);
		progressDialog.cancel();
		// A failed load shows its error; the drafts read before it are still listed.
		if (errorMessage != null) {
			Toast.makeText(draft, errorMessage, Toast.LENGTH_LONG).show();
		}
		draft.listView.setAdapter(draft.shownAdapter);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(draft);
		progressDialog.setMessage("Loading draft messages ...");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgress(20);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		draft.rootLayout.setBackgroundDrawable(draft.backgroundDrawable);
	}
}
