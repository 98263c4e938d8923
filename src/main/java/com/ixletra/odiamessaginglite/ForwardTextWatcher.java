package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that tracks text changes in [Forward_msg] activity.
 */
 final class ForwardTextWatcher implements TextWatcher {
	final Forward_msg activity;

	ForwardTextWatcher(Forward_msg activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// messageBuffer is rewritten only when the text really differs, and then mirrors the field.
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
