package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Listener for the count label in [InboxNew] activity: a tap offers the inbox and the folders,
 * and the chosen list is shown.
 */
final class InboxFolderChoiceListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final InboxNew activity;

	InboxFolderChoiceListener(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ArrayList<String> lists = new ArrayList<String>(activity.folderNames);
		lists.add(0, "Inbox");
		new AlertDialog.Builder(activity).setTitle("Show").setItems(lists.toArray(new String[0]), this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0 is the inbox (-1); the others follow folderNames.
		activity.showFolder(which - 1);
	}
}
