/*
 * Creates the shared text-to-speech engine, then waits five seconds and moves from the splash
 * screen to MainActivity.
 */
package com.ixletra.odiamessaginglite;

import android.os.AsyncTask;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

final class SplashInitTask extends AsyncTask {
    final SplashScreenActivity activity;

    private SplashInitTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SplashInitTask(SplashScreenActivity splashScreenActivity, byte b) {
        this(splashScreenActivity);
    }

    protected final Object doInBackground(Object... params) {
        // The engine goes into a static field of SplashScreenActivity, and SplashTtsInitListener
        // reports its readiness later.
        SplashScreenActivity.tts = new TextToSpeech(this.activity.getApplicationContext(), new SplashTtsInitListener(this));
        return null;
    }

    protected final void onPostExecute(Object result) {
        // onPostExecute runs on the UI thread, so this Handler posts to the main looper; 5000 ms
        // is the splash delay.
        new Handler().postDelayed(new SplashNavigateRunnable(this), 5000);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
