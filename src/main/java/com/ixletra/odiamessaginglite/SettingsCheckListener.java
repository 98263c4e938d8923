/*
 * Enables the seek bar only while the delay checkbox is ticked, so the delay can be changed only
 * when the delay is on.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class SettingsCheckListener implements View.OnClickListener {
    final Settings settings;

    SettingsCheckListener(Settings settings) {
        this.settings = settings;
    }

    public final void onClick(View view) {
        if (this.settings.delayCheck.isChecked()) {
            this.settings.seekBar.setEnabled(true);
        } else {
            this.settings.seekBar.setEnabled(false);
        }
    }
}
