/*
 * A long press on a row shows a menu of options titled with the start of that row's title.
 */
package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class SendItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SendItems sendItems;

    SendItemLongClickListener(SendItems sendItems) {
        this.sendItems = sendItems;
    }

    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The title is cut to at most 10 characters, so "Hello there" (11 characters) shows as
        // "Hello ther" and "Hi" stays whole. The position goes into SendOptionsListener so the
        // chosen option acts on this row.
        new AlertDialog.Builder(this.sendItems).setTitle(this.sendItems.titles.get(position).substring(0, this.sendItems.titles.get(position).length() > 10 ? 10 : this.sendItems.titles.get(position).length())).setItems(this.sendItems.options, new SendOptionsListener(this, position)).show();
        // True consumes the long click, so the item click does not run as well.
        return true;
    }
}
