/*
 * A long press on a trashed message opens an options menu titled with the start of its body.
 */
package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class TrashItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Trash trash;

    TrashItemLongClickListener(Trash trash) {
        this.trash = trash;
    }

    public final boolean onItemLongClick(AdapterView<?> list, View selectedView, int position, long id) {
        // The title is at most 20 characters plus "...": a 30-character body shows its first 20,
        // and a 5-character body shows whole, both followed by "...".
        new AlertDialog.Builder(this.trash).setTitle(this.trash.bodies.get(position).substring(0, this.trash.bodies.get(position).length() > 20 ? 20 : this.trash.bodies.get(position).length()) + "...").setItems(this.trash.options, new TrashOptionsListener(this, position)).show();
        // True consumes the long click, so the item click does not run as well.
        return true;
    }
}
