/*
 * Opens a titleless dialog with a name field and wires its OK button to SendDialogOkListener.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class SendItemsDialogListener implements View.OnClickListener {
    final SendItems sendItems;

    SendItemsDialogListener(SendItems sendItems) {
        this.sendItems = sendItems;
    }

    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.sendItems);
        // The feature has to be requested before setContentView or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sendall);
        // The EditText is looked up in the dialog's own view tree, not the activity's. It is
        // handed with the dialog to the OK listener, which reads the text and closes the dialog.
        EditText editText = (EditText) dialog.findViewById(R.id.editText_send_name);
        ((Button) dialog.findViewById(R.id.button_send_all_ok)).setOnClickListener(new SendDialogOkListener(this, dialog, editText));
        dialog.show();
    }
}
