package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for item click in [Draft] activity.
 */
 final class DraftItemClickListener implements AdapterView.OnItemClickListener {
	final Draft draft;

	DraftItemClickListener(Draft draft) {
		this.draft = draft;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is read from shownDrafts because it indexes the list as currently shown,
		// filtered or not.
		Intent intent = new Intent(draft, Create_msg.class);
		intent.putExtra("forward", draft.shownDrafts.get(position).get(draft.keyMessage).toString());
		draft.startActivity(intent);
	}
}
