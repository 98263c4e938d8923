/*
 * Opens a titleless search dialog from the dialog_add_msg layout and hooks its button2 to
 * DraftSearchConfirmListener.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Listener for the search button in [Draft] activity.
 */
 final class DraftSearchClickListener implements View.OnClickListener {
	final Draft draft;

	DraftSearchClickListener(Draft draft) {
		this.draft = draft;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog = new Dialog(draft);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_add_msg);
		final EditText text = (EditText) dialog.findViewById(R.id.add_draft_msg);
		Button search_btn = (Button) dialog.findViewById(R.id.button2);
		// The confirm listener receives the dialog and its text field, so it can dismiss the one
		// and read the other.
		search_btn.setOnClickListener(new DraftSearchConfirmListener(this, dialog, text));
		dialog.show();
	}
}
