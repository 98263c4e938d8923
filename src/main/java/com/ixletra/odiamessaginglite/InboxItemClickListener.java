/*
 * Opens InboxMsgPrevNextActivity on the clicked inbox row. It copies every row of
 * InboxNew.messages into a Conversation list and passes it as sendData, with the TAG InboxNew and
 * the clicked position as index. That lets the next screen step through the neighbouring messages.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listener for item click in [InboxNew] activity.
 */
 final class InboxItemClickListener implements AdapterView.OnItemClickListener {
	final InboxNew activity;

	InboxItemClickListener(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		ArrayList<Conversation> conversations = new ArrayList<Conversation>();
		for (HashMap<String, String> m : activity.messages) {
			// Rows are copied in list order, so index position in the new list points at the
			// clicked message.
			conversations.add(new Conversation(m.get("key_sender_number"), m.get(activity.keyMessage), "1", m.get(activity.keyDate), m.get(activity.keyTime), m.get("key_thread_id"), "", "1", m.get("key_id")));
		}
		bundle.putSerializable("sendData", conversations);
		bundle.putString("TAG", "InboxNew");
		bundle.putInt("index", position);
		Intent intent = new Intent(activity, InboxMsgPrevNextActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
