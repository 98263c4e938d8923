package com.ixletra.odiamessaginglite;

import android.view.View;

/**
 * A tap on the message box of [SchedulerActivity] copies its text into typedText again.
 */
final class EditTextClickListener implements View.OnClickListener {
	final SchedulerActivity activity;

	EditTextClickListener(SchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.typedText.setLength(0);
		activity.typedText.append(activity.messageBox.getText().toString());
	}
}
