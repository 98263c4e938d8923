/*
 * Closes the settings screen without saving; SettingsSaveListener is the path that stores values.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class SettingsCancelListener implements View.OnClickListener {
    final Settings settings;

    SettingsCancelListener(Settings settings) {
        this.settings = settings;
    }

    public final void onClick(View view) {
        this.settings.finish();
    }
}
