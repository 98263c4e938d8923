/*
 * Handles the OK button of the send dialog: it closes the dialog, stores the typed text and
 * reloads the item list.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class SendDialogOkListener implements View.OnClickListener {
    final SendItemsDialogListener owner;
    private final Dialog dialog;
    private final EditText text;

    SendDialogOkListener(SendItemsDialogListener listener, Dialog dialog, EditText text) {
        this.owner = listener;
        this.dialog = dialog;
        this.text = text;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        // The typed text is stored on the shared SendItems object before the load task starts.
        this.owner.sendItems.lastInput = this.text.getText().toString();
        if (this.owner.sendItems.sendEnabled) {
            // The list is emptied first, so the task starts from an empty list.
            this.owner.sendItems.itemList.clear();
            new SendItemsLoadTask(this.owner.sendItems).execute(new String[0]);
        }
    }
}
