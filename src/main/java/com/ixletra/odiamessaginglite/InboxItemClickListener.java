package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for item click in [InboxNew] activity.
 */
 final class InboxItemClickListener implements AdapterView.OnItemClickListener {
	final InboxNew activity;

	InboxItemClickListener(InboxNew activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Bundle bundle = new Bundle();
		// The whole list and the clicked index are sent together, so the index keeps its meaning
		// in the opened screen.
		bundle.putSerializable("dataHash", activity.messages);
		bundle.putInt("index", i);
		Intent intent = new Intent(activity, InboxMsgPrevNextActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
