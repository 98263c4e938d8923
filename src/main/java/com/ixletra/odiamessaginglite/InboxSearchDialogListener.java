/*
 * Opens the inbox search dialog from the dialog_add_msg layout with its title set to Search. It
 * hooks button1 to InboxSearchCancelListener and button2 to InboxSearchConfirmListener.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Listener for search button click in [InboxNew] activity.
 */
final class InboxSearchDialogListener implements View.OnClickListener {
	final InboxNew activity;

	InboxSearchDialogListener(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_add_msg);
		TextView titleView = (TextView) dialog.findViewById(R.id.textView1);
		EditText searchField = (EditText) dialog.findViewById(R.id.add_draft_msg);
		Button okButton = (Button) dialog.findViewById(R.id.button2);
		Button cancelButton = (Button) dialog.findViewById(R.id.button1);
		titleView.setText("Search");

		// Both listeners receive the dialog so either can dismiss it, but only the confirm
		// listener gets the search field to read.
		cancelButton.setOnClickListener(new InboxSearchCancelListener(this, dialog));
		okButton.setOnClickListener(new InboxSearchConfirmListener(this, dialog, searchField));
		dialog.show();
	}
}
