/*
 * Applies the folder chosen in InboxNew's move dialog to the message that was long-clicked. It
 * either copies the message into a folder through the activity's db, or moves it between folders
 * and reloads the list.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Listener for folder selection in the move dialog of [InboxNew] activity.
 */
final class InboxMoveDialogListener implements DialogInterface.OnClickListener {
	final InboxNew activity;
	private final String sender;
	private final String longDate;
	private final String contactName;
	private final String body;

	InboxMoveDialogListener(InboxNew activity, String sender, String longDate, String contactName, String body) {
		this.activity = activity;
		this.sender = sender;
		this.longDate = longDate;
		this.contactName = contactName;
		this.body = body;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which indexes folderNames, so the dialog's items must follow that list's order.
		String selected = activity.folderNames.get(which);

		// When currentFolder is -1, the message is added to the chosen folder from the
		// constructor's values, and the list is not reloaded.
		if (activity.currentFolder == -1) {
			try {
				activity.db.open();
				activity.db.addToFolder(selected, sender, longDate, contactName, body);
				activity.db.close();
				dialog.dismiss();
			} catch (Exception e) {
				// On failure the error is toasted and the dialog stays open.
				Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
			}
		} else if (activity.currentFolder == which) {
			dialog.dismiss();
		} else {
			try {
				activity.db.open();
				// The row moved is the one whose key_id the long click stored in selectedMessage.
				// The reload afterwards drops it from the shown folder.
				activity.db.moveToFolder(selected, activity.selectedMessage);
				activity.db.close();
				dialog.dismiss();
				new InboxLoadTask(activity).execute(new String[0]);
			} catch (Exception e) {
				Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
