/*
 * Option 0 of the dialog opens a chooser for any image app; other options do nothing.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsPickImageListener implements DialogInterface.OnClickListener {
    final Settings settings;

    SettingsPickImageListener(Settings settings) {
        this.settings = settings;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // The picked image comes back to the Settings activity's onActivityResult with
                // request code 10, which identifies this pick.
                this.settings.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
            default:
        }
    }
}
