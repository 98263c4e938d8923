package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press shows the option list for one sent item.
 */
final class SendItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SendItems sendItems;

    SendItemLongClickListener(SendItems sendItems) {
        this.sendItems = sendItems;
    }

    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The title is cut to the first 10 characters. A 25-character title shows 10, a
        // 4-character one shows all 4.
        new AlertDialog.Builder(this.sendItems).setTitle(this.sendItems.titles.get(i).substring(0, this.sendItems.titles.get(i).length() > 10 ? 10 : this.sendItems.titles.get(i).length())).setItems(this.sendItems.options, new SendOptionsListener(this, i)).show();
        // True consumes the long click, so the item click does not run as well.
        return true;
    }
}
