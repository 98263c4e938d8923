/*
 * The "Yes" button of the template delete prompt; it removes the template by its text.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class TemplateDeleteListener implements DialogInterface.OnClickListener {
    final TemplateItemLongClickListener parent;
    private final String message;

    TemplateDeleteListener(TemplateItemLongClickListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    public final void onClick(DialogInterface dialog, int id) {
        try {
            // The template is found by the text captured at long-press time, not by position;
            // errors are printed, not shown to the user.
            this.parent.activity.removeTemplate(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
