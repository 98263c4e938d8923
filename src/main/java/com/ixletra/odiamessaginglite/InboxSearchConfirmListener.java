/*
 * Handles the inbox search dialog's OK button. It closes the dialog, copies the field into
 * InboxNew's searchText, clears showAllMessages, sets searching, and starts an InboxLoadTask.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Listener for search confirm button click in [InboxNew] activity.
 */
 final class InboxSearchConfirmListener implements View.OnClickListener {
	final InboxSearchDialogListener searchDialogListener;
	private final Dialog dialog;
	private final EditText searchField;

	InboxSearchConfirmListener(InboxSearchDialogListener searchDialogListener, Dialog dialog, EditText searchField) {
		this.searchDialogListener = searchDialogListener;
		this.dialog = dialog;
		this.searchField = searchField;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// An empty entry is not rejected here and still starts a load.
		searchDialogListener.activity.searchText = searchField.getText().toString();
		searchDialogListener.activity.showAllMessages = false;
		searchDialogListener.activity.searching = true;
		new InboxLoadTask(searchDialogListener.activity).execute(new String[0]);
	}
}
