package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for item long click in [Draft] activity.
 */
 final class DraftItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Draft draft;

	DraftItemLongClickListener(Draft draft) {
		this.draft = draft;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Title is at most the first 10 characters: a 25-character draft shows 10, a 4-character
		// one shows all 4.
		new AlertDialog.Builder(draft).setTitle(draft.messages.get(position).substring(0, draft.messages.get(position).length() > 10 ? 10 : draft.messages.get(position).length())).setItems(draft.longClickOptions, new DraftOptionsClickListener(this, position)).show();
		// True consumes the long click, so the item click does not run as well.
		return true;
	}
}
