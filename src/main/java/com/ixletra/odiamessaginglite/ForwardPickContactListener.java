/*
 * Opens the system picker for phone-number contacts from the Forward_msg activity and waits for
 * its result.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for picking contact in [Forward_msg] activity.
 */
final class ForwardPickContactListener implements View.OnClickListener {
	final Forward_msg activity;

	ForwardPickContactListener(Forward_msg activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse("content://contacts");
		Intent intent = new Intent("android.intent.action.PICK", uri);
		intent.setType("vnd.android.cursor.dir/phone_v2");
		// The picked number reaches the activity's onActivityResult tagged with request code 1.
		activity.startActivityForResult(intent, 1);
	}
}
