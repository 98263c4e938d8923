/*
 * Handles taps on the toggle box. Ticking it opens the confirmation dialog and unticks the box
 * again, while unticking whitens the preview.
 */
package com.ixletra.odiamessaginglite;

import android.graphics.Color;
import android.view.View;

final class SettingsToggleListener implements View.OnClickListener {
    final Settings settings;

    SettingsToggleListener(Settings settings) {
        this.settings = settings;
    }

    public final void onClick(View view) {
        // Clearing longPressed makes the back key in SettingsKeyListener restore initialState
        // instead of keeping the current state.
        this.settings.longPressed = false;
        if (this.settings.toggleBox.isChecked()) {
            this.settings.confirmDialog.show();
            this.settings.toggleBox.setChecked(false);
            return;
        }
        // Unchecking resets the preview to white.
        this.settings.preview.setBackgroundColor(Color.WHITE);
    }
}
