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
		Dialog dialog2 = new Dialog(activity);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the add-message layout, retitled "Search".
		dialog2.setContentView(R.layout.dialog_add_msg);
		TextView ttl = (TextView) dialog2.findViewById(R.id.textView1);
		EditText e2 = (EditText) dialog2.findViewById(R.id.add_draft_msg);
		Button canl_btn = (Button) dialog2.findViewById(R.id.button2);
		Button sv_btn = (Button) dialog2.findViewById(R.id.button1);
		ttl.setText("Search");

		// button1 only closes the dialog; button2 runs the search.
		sv_btn.setOnClickListener(new InboxSearchCancelListener(this, dialog2));
		canl_btn.setOnClickListener(new InboxSearchConfirmListener(this, dialog2, e2));
		dialog2.show();
	}
}
