/*
 * Tapping a trashed message opens an SMS composer addressed to its sender.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class TrashItemClickListener implements AdapterView.OnItemClickListener {
    final Trash trash;

    TrashItemClickListener(Trash trash) {
        this.trash = trash;
    }

    public final void onItemClick(AdapterView<?> list, View selectedView, int position, long id) {
        // addresses is indexed by list position. Uri.fromParts builds the sms: URI, and SENDTO
        // lets the system pick a messaging app.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("sms", this.trash.addresses.get(position), null));
        this.trash.startActivity(intent);
    }
}
