/*
 * Handles keys on the confirmation dialog: back sets the toggle box and closes the dialog.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SettingsKeyListener implements DialogInterface.OnKeyListener {
    final Settings settings;

    SettingsKeyListener(Settings settings) {
        this.settings = settings;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // After a long press the checkbox keeps its current state.
        // Otherwise it goes back to initialState.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.settings.longPressed) {
            if (this.settings.toggleBox.isChecked()) {
                this.settings.toggleBox.setChecked(true);
            } else {
                this.settings.toggleBox.setChecked(false);
            }
            // The dialog closes only on back; any other key is swallowed and the dialog stays
            // open.
            dialog.dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.settings.initialState) {
                this.settings.toggleBox.setChecked(true);
            } else {
                this.settings.toggleBox.setChecked(false);
            }
            dialog.dismiss();
        }
        // Returning true consumes every key, back or not, so the dialog's own key handling never
        // runs.
        return true;
    }
}
