/*
 * Tapping a row opens an SMS composer addressed to that row's number.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class SendItemClickListener implements AdapterView.OnItemClickListener {
    final SendItems sendItems;

    SendItemClickListener(SendItems sendItems) {
        this.sendItems = sendItems;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Uri.fromParts builds an sms: URI from the number at the tapped index, and SENDTO with it
        // lets the system pick a messaging app.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("sms", this.sendItems.numbers.get(i), null));
        this.sendItems.startActivity(intent);
    }
}
