package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Listener for search confirm button click in [InboxNew] activity.
 */
 final class InboxSearchConfirmListener implements View.OnClickListener {
	final InboxSearchDialogListener searchDialogListener;
	private final Dialog dialog2;
	private final EditText e2;

	InboxSearchConfirmListener(InboxSearchDialogListener searchDialogListener, Dialog dialog, EditText e2) {
		this.searchDialogListener = searchDialogListener;
		this.dialog2 = dialog;
		this.e2 = e2;
	}

	@Override
	public final void onClick(View view) {
		dialog2.dismiss();
		// No empty check here: an empty query still starts a load with searching set.
		searchDialogListener.activity.searchText = e2.getText().toString();
		// These flags are set before the task starts so the load sees the search state.
		searchDialogListener.activity.showAllMessages = false;
		searchDialogListener.activity.searching = true;
		new InboxLoadTask(searchDialogListener.activity).execute(new String[0]);
	}
}
