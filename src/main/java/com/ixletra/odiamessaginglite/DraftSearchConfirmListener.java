/*
 * Handles the search dialog's confirm button. It closes the dialog and stores the entered text in
 * the Draft activity's searchText. For non-empty text with searching enabled, it then clears
 * showAllDrafts and starts a new DraftLoadTask.
 */
package com.ixletra.odiamessaginglite;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Listener for search confirm button click in dialog.
 */
 final class DraftSearchConfirmListener implements View.OnClickListener {
	final DraftSearchClickListener searchClickListener;
	private final Dialog dialog;
	private final EditText text;

	DraftSearchConfirmListener(DraftSearchClickListener searchClickListener, Dialog dialog, EditText text) {
		this.searchClickListener = searchClickListener;
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		// The dialog closes first, so it also closes when the field is empty.
		dialog.dismiss();
		searchClickListener.draft.searchText = text.getText().toString();
		if (!searchClickListener.draft.searchText.equals("")) {
			// When searchEnabled is false, a non-empty entry is still stored in searchText, but no
			// reload runs.
			if (searchClickListener.draft.searchEnabled) {
				searchClickListener.draft.showAllDrafts = false;
				new DraftLoadTask(searchClickListener.draft).execute(new String[0]);
			}
		} else {
			Toast.makeText(searchClickListener.draft.getApplicationContext(), "Empty Search Field", Toast.LENGTH_SHORT).show();
		}
	}
}
