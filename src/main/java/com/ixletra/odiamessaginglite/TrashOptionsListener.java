/*
 * Acts on the option picked from a trashed message's menu, for the row position captured at long
 * press. Index 0 resends, 1 restores to the inbox, 2 and 3 copy the number or the text, and 4
 * closes the menu.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.widget.Toast;

final class TrashOptionsListener implements DialogInterface.OnClickListener {
    final TrashItemLongClickListener parent;
    private final int position;

    TrashOptionsListener(TrashItemLongClickListener parent, int i) {
        this.parent = parent;
        this.position = i;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The row map supplies id, message, sender, body and date; messageKey and bodyKey
                // are Trash fields, and the other keys are literals. The position is passed along
                // so resendSms can refer to this row.
                this.parent.trash.resendSms(this.parent.trash.rows.get(this.position).get("_id").toString(), this.parent.trash.rows.get(this.position).get(this.parent.trash.messageKey).toString(), this.parent.trash.rows.get(this.position).get("_sender").toString(), this.parent.trash.rows.get(this.position).get(this.parent.trash.bodyKey).toString(), this.parent.trash.rows.get(this.position).get("_date").toString(), this.position);
                dialog.dismiss();
                return;
            case 1:
                try {
                    // Restoring writes body, sender and date back to the inbox first, and only
                    // then removes the trash record by its _id.
                    Trash.restoreToInbox(this.parent.trash, this.parent.trash.rows.get(this.position).get(this.parent.trash.bodyKey).toString(), this.parent.trash.rows.get(this.position).get("_sender").toString(), this.parent.trash.rows.get(this.position).get("_date").toString());
                    this.parent.trash.dbHelper.open();
                    this.parent.trash.dbHelper.remove(this.parent.trash.rows.get(this.position).get("_id").toString());
                    this.parent.trash.dbHelper.close();
                } catch (Exception e) {
                    Toast.makeText(this.parent.trash.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                // The row removal and the "Deleted" toast run only when the restore did not
                // throw.
                this.parent.trash.rows.remove(this.position);
                // rows, ids, addresses and bodies share indexes, so the same index is dropped from
                // each to keep them aligned.
                this.parent.trash.ids.remove(this.position);
                this.parent.trash.addresses.remove(this.position);
                this.parent.trash.bodies.remove(this.position);
                this.parent.trash.adapter.notifyDataSetChanged();
                Toast.makeText(this.parent.trash.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
                return;
            case 2:
                // The copy options read addresses and bodies, which hold the same message at the
                // same index as rows.
                Trash.copyText(this.parent.trash.addresses.get(this.position));
                Toast.makeText(this.parent.trash, "Phone number copied", Toast.LENGTH_LONG).show();
                return;
            case 3:
                Trash.copyText(this.parent.trash.bodies.get(this.position));
                Toast.makeText(this.parent.trash, "Message copied", Toast.LENGTH_LONG).show();
                return;
            case 4:
                // A plain item list closes on any pick, so options without an explicit dismiss
                // still close the menu.
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
