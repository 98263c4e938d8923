/*
 * A long press on a ticked toggle box sets longPressed and opens the confirmation dialog.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class SettingsLongClickListener implements View.OnLongClickListener {
    final Settings settings;

    SettingsLongClickListener(Settings settings) {
        this.settings = settings;
    }

    public final boolean onLongClick(View view) {
        if (this.settings.toggleBox.isChecked()) {
            this.settings.longPressed = true;
            this.settings.confirmDialog.show();
            return true;
        }
        // Returning false when the box is unticked leaves the press unconsumed, so normal click
        // handling still runs.
        return false;
    }
}
