/*
 * Acts on the option picked from a row's long-press menu, for the row position captured when the
 * menu opened. Index 1 deletes the row, 2 copies its text and 3 closes the menu; 0 and any other
 * index do nothing.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

final class SendOptionsListener implements DialogInterface.OnClickListener {
    final SendItemLongClickListener parent;
    private final int position;

    SendOptionsListener(SendItemLongClickListener parent, int i) {
        this.parent = parent;
        this.position = i;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 1:
                try {
                    // Each delete adds one to the count_delete preference, and commit writes it
                    // synchronously before the row is removed.
                    int count = this.parent.sendItems.prefs.getInt("count_delete",0);
                    SharedPreferences.Editor edit = this.parent.sendItems.prefs.edit();
                    edit.putInt("count_delete", count + 1);
                    edit.commit();
                    // itemList, numbers and titles are parallel lists, so the same index is
                    // removed from each to keep them aligned.
                    this.parent.sendItems.itemList.remove(this.position);
                    this.parent.sendItems.numbers.remove(this.position);
                    this.parent.sendItems.titles.remove(this.position);
                    this.parent.sendItems.adapter.notifyDataSetChanged();
                    Toast.makeText(this.parent.sendItems.getApplicationContext(), "Delete", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(this.parent.sendItems.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                this.parent.sendItems.copyToClipboard(this.parent.sendItems.itemList.get(this.position).get(this.parent.sendItems.textKey).toString());
                Toast.makeText(this.parent.sendItems.getApplicationContext(), "Message copied", Toast.LENGTH_LONG).show();
            // Case 2 has no break, so after copying it falls through to here and the menu is
            // dismissed.
            case 3:
                dialogInterface.dismiss();
            default:
        }
    }
}
