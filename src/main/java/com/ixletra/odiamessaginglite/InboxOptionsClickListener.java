/*
 * Carries out the option picked from the dialog opened by a long click on an inbox row. The stored
 * position indexes InboxNew.messages. The options forward, trash, call or copy the sender, copy
 * the text, open the move-to-folder dialog, or just close.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Listener for dialog options selection on long click in [InboxNew] activity.
 */
 final class InboxOptionsClickListener implements DialogInterface.OnClickListener {
	final InboxItemLongClickListener longClickListener;
	private final int position;

	InboxOptionsClickListener(InboxItemLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Intent intent;
		// which indexes activity.longClickOptions, so the cases follow that array's order.
		switch (which) {
			case 0 :
				intent = new Intent(longClickListener.activity, Create_msg.class);
				intent.putExtra("forward", longClickListener.activity.messages.get(position).get(longClickListener.activity.keyMessage).toString());
				longClickListener.activity.startActivity(intent);
				break;
			case 1 :
				try {
					longClickListener.activity.db.open();
					longClickListener.activity.db.moveToTrash(longClickListener.activity.messages.get(position).get(longClickListener.activity.keyMessage).toString(), longClickListener.activity.messages.get(position).get("key_sender_number").toString(), longClickListener.activity.messages.get(position).get("key_long_date").toString(), longClickListener.activity.messages.get(position).get(longClickListener.activity.keyName).toString());
					longClickListener.activity.db.close();
					// The row leaves the list, the adapter refreshes and the count updates only
					// after moveToTrash and close both return.
					longClickListener.activity.messages.remove(position);
					longClickListener.activity.inboxAdapter.notifyDataSetChanged();
					longClickListener.activity.updateCount();
					Toast.makeText(longClickListener.activity.getApplicationContext(), "Moved to trash", Toast.LENGTH_LONG).show();
				} catch (Exception exception) {
					// On failure the db is closed here, and the list is left unchanged.
					longClickListener.activity.db.close();
					Toast.makeText(longClickListener.activity.getApplicationContext(), exception.toString(), Toast.LENGTH_LONG).show();
				}
				break;
			case 2 :
				// ACTION_CALL with a tel URI dials the sender at once instead of opening the
				// dialer, which needs the CALL_PHONE permission.
				intent = new Intent("android.intent.action.CALL", Uri.parse(new StringBuilder("tel:").append(longClickListener.activity.messages.get(position).get("key_sender_number").toString()).toString()));
				longClickListener.activity.startActivity(intent);
				break;
			case 3 :
				// The copy runs through InboxNew's static helper and shows no toast here.
				InboxNew.copyToClipboard(longClickListener.activity.messages.get(position).get("key_sender_number").toString());
				break;
			case 4 :
				InboxNew.copyToClipboard(longClickListener.activity.messages.get(position).get(longClickListener.activity.keyMessage).toString());
				break;
			case 5 :
				// The options dialog is closed before the move dialog opens. The message's text,
				// long date, name and sender are passed in that order.
				dialogInterface.dismiss();
				try {
					longClickListener.activity.showMoveDialog(longClickListener.activity.messages.get(position).get(longClickListener.activity.keyMessage).toString(), longClickListener.activity.messages.get(position).get("key_long_date").toString(), longClickListener.activity.messages.get(position).get(longClickListener.activity.keyName).toString(), longClickListener.activity.messages.get(position).get("key_sender_number").toString());
				} catch (Exception exception) {
					Toast.makeText(longClickListener.activity, exception.toString(), Toast.LENGTH_LONG).show();
				}
				break;
			case 6 :
				dialogInterface.dismiss();
				break;
		}
	}
}
