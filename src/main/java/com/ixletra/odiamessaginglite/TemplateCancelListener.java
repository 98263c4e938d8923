/*
 * The "No" button of the template delete prompt: cancel closes the dialog and fires any cancel
 * listener, and nothing is deleted.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class TemplateCancelListener implements DialogInterface.OnClickListener {
    final TemplateItemLongClickListener parent;

    TemplateCancelListener(TemplateItemLongClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
