/*
 * Restores one trashed message and drops it from the trash list. It writes the message back
 * through dbHelper using the id taken from ids, then removes the trash record by trashId. It then
 * deletes the same index from the four parallel lists and refreshes the adapter.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.widget.Toast;

final class TrashDeleteListener implements DialogInterface.OnClickListener {
    final Trash trash;
    private final String address;
    private final String body;
    private final String date;
    private final String threadId;
    private final String trashId;
    private final int position;

    TrashDeleteListener(Trash trash, String body, String address, String date, String threadId, String trashId, int position) {
        this.trash = trash;
        this.body = body;
        this.address = address;
        this.date = date;
        this.threadId = threadId;
        this.trashId = trashId;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The id and the row removed below are both the one given at construction.
        String id = this.trash.ids.get(this.position);
        try {
            // The database is opened just for these two calls and is closed before the lists
            // change.
            this.trash.dbHelper.open();
            this.trash.dbHelper.restore(id, this.body, this.address, this.date, this.threadId);
            this.trash.dbHelper.remove(this.trashId);
            this.trash.dbHelper.close();
            // rows, ids, addresses and bodies share indexes, so removing one index from each keeps
            // them aligned.
            this.trash.rows.remove(this.position);
            this.trash.ids.remove(this.position);
            this.trash.addresses.remove(this.position);
            this.trash.bodies.remove(this.position);
            this.trash.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(this.trash, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
