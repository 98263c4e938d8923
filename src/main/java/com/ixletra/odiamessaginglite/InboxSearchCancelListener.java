/*
 * Closes the inbox search dialog without reading its field, so searchText and the shown list stay
 * unchanged.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for search cancel button click in [InboxNew] activity.
 */
 final class InboxSearchCancelListener implements View.OnClickListener {
	final InboxSearchDialogListener searchDialogListener;
	private final Dialog dialog;

	InboxSearchCancelListener(InboxSearchDialogListener searchDialogListener, Dialog dialog) {
		this.searchDialogListener = searchDialogListener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
