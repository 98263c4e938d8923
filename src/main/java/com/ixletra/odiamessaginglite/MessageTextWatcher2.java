package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps typedText of [SchedulerActivity] equal to the message box after every change, including
 * the setText calls of the key handlers. Backspace relies on this.
 */
final class MessageTextWatcher2 implements TextWatcher {
	final SchedulerActivity activity;

	MessageTextWatcher2(SchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.typedText.setLength(0);
		activity.typedText.append(editable.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
