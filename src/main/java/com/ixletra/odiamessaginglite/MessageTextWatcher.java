package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps messageBuffer of [AddTemplateActivity] equal to the message field, so that backspace,
 * enter and space, which rebuild the field from the buffer, see what the keys typed.
 */
final class MessageTextWatcher implements TextWatcher {
	final AddTemplateActivity activity;

	MessageTextWatcher(AddTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (!activity.messageBuffer.toString().equals(editable.toString())) {
			activity.messageBuffer.setLength(0);
			activity.messageBuffer.append(editable.toString());
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
