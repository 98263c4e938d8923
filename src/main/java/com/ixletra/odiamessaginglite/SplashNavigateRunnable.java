/*
 * Starts MainActivity and then finishes the splash activity, so back does not return to the splash
 * screen.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;

final class SplashNavigateRunnable implements Runnable {
    final SplashInitTask task;

    SplashNavigateRunnable(SplashInitTask splashInitTask) {
        this.task = splashInitTask;
    }

    public final void run() {
        this.task.activity.startActivity(new Intent(this.task.activity, MainActivity.class));
        this.task.activity.finish();
    }
}
