package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Restores one trashed message and drops it from the trash list.
 */
final class TrashDeleteListener implements DialogInterface.OnClickListener {
    final Trash trash;
    private final String address;
    private final String body;
    private final String date;
    private final String threadid;
    private final String type;
    private final int which;

    TrashDeleteListener(Trash trash, String body, String address, String date, String threadid, String type, int which) {
        this.trash = trash;
        this.body = body;
        this.address = address;
        this.date = date;
        this.threadid = threadid;
        this.type = type;
        this.which = which;
    }

    public final void onClick(DialogInterface dialog, int which1) {
        // The id and the row removed below are both the one given at construction.
        String id = this.trash.ids.get(this.which);
        try {
            // The database is closed before the list changes. On an exception the error is shown,
            // and the dialog and list stay as they are.
            this.trash.dbHelper.open();
            this.trash.dbHelper.restore(id, this.body, this.address, this.date, this.threadid);
            this.trash.dbHelper.remove(this.type);
            this.trash.dbHelper.close();
            this.trash.rows.remove(this.which);
            this.trash.ids.remove(this.which);
            this.trash.addresses.remove(this.which);
            this.trash.bodies.remove(this.which);
            this.trash.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(this.trash, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
