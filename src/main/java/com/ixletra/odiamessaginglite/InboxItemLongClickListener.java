package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for item long click in [InboxNew] activity.
 */
 final class InboxItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final InboxNew activity;

	InboxItemLongClickListener(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// In a shown folder, "Move to folder" moves this row.
		activity.selectedMessage = activity.messages.get(position).get("key_id");
		// Title is the first 20 characters of the message plus "...", always appended: "Hello"
		// becomes "Hello...".
		new AlertDialog.Builder(activity).setTitle(activity.messages.get(position).get(activity.keyMessage).toString().substring(0, (activity.messages.get(position).get(activity.keyMessage).toString().length() > 20 ? 20 : activity.messages.get(position).get(activity.keyMessage).toString().length())) + "...").setItems(activity.longClickOptions, new InboxOptionsClickListener(this, position)).show();
		// True consumes the long click, so the item click does not run as well.
		return true;
	}
}
