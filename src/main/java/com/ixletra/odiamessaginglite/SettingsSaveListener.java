/*
 * Saves the delay flag, the delay in tenths and the toggle state, then closes the screen.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class SettingsSaveListener implements View.OnClickListener {
    final Settings settings;

    SettingsSaveListener(Settings settings) {
        this.settings = settings;
    }

    public final void onClick(View view) {
        // Values are read from the views at click time and saved before finish runs.
        this.settings.saveSettings(this.settings.delayCheck.isChecked(), this.settings.delayTenths, this.settings.toggleBox.isChecked());
        this.settings.finish();
    }
}
