/*
 * Loads and applies saved settings off the UI thread, then sets the seek bar and preview on the UI
 * thread.
 */
package com.ixletra.odiamessaginglite;

import android.os.AsyncTask;

public final class SettingsBackgroundTask extends AsyncTask {
    final Settings settings;

    public SettingsBackgroundTask(Settings settings) {
        this.settings = settings;
    }

    protected final Object doInBackground(Object... params) {
        // loadValues runs before applyValues, and both run on the worker thread, so neither may
        // touch views directly.
        this.settings.loadValues();
        publishProgress(new Integer[0]);
        this.settings.applyValues();
        return null;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // onPostExecute runs on the UI thread, which is why the view updates are done here and not
        // in doInBackground.
        this.settings.seekBar.setProgress(this.settings.savedProgress);
        this.settings.preview.setBackgroundDrawable(this.settings.originalBackground);
    }

    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }
}
