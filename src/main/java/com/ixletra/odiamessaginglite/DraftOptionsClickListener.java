/*
 * Carries out the option picked in the dialog opened by a long click on a draft. The stored
 * position indexes both draft.messages and draft.drafts. Option 0 forwards the text to Create_msg,
 * option 1 deletes the draft, option 2 copies it, and option 3 closes the dialog.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Listener for dialog options selection on long click in [Draft] activity.
 */
 final class DraftOptionsClickListener implements DialogInterface.OnClickListener {
	final DraftItemLongClickListener longClickListener;
	private final int position;

	DraftOptionsClickListener(DraftItemLongClickListener longClickListener, int i) {
		this.longClickListener = longClickListener;
		this.position = i;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		// which indexes draft.longClickOptions, so the cases follow that array's order; any index
		// above 3 does nothing.
		switch (which) {
			case 0:
				intent = new Intent(longClickListener.draft, Create_msg.class);
				intent.putExtra("forward", longClickListener.draft.messages.get(position));
				longClickListener.draft.startActivity(intent);
				break;
			case 1:
				try {
					// The draft is found by its message text and the date_long value of the same
					// row in drafts. A failure toasts the error and breaks before any row is
					// removed.
					Draft.deleteDraft(longClickListener.draft, longClickListener.draft.drafts.get(position).get(longClickListener.draft.keyMessage).toString(), longClickListener.draft.drafts.get(position).get("date_long").toString());
				} catch (Exception exception) {
					Toast.makeText(longClickListener.draft.getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
					break;
				}
				// The row is removed from drafts and the adapter refreshed only once deleteDraft
				// returns.
				longClickListener.draft.drafts.remove(position);
				longClickListener.draft.messages.remove(position);
				longClickListener.draft.draftsAdapter.notifyDataSetChanged();
				Toast.makeText(longClickListener.draft.getApplicationContext(), "Delete", Toast.LENGTH_LONG).show();
				break;
			case 2:
				longClickListener.draft.copyToClipboard(longClickListener.draft.messages.get(position));
				Toast.makeText(longClickListener.draft.getApplicationContext(), "Message copied", Toast.LENGTH_LONG).show();
			// Case 2 has no break and runs on into this case, so copying also dismisses the
			// dialog.
			case 3:
				dialog.dismiss();
				break;
		}
	}
}
