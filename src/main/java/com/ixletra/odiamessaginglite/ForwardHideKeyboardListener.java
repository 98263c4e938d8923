/*
 * Hides the soft keyboard on click, using the window token of the Forward_msg activity's
 * messageField.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener for hiding keyboard in [Forward_msg] activity.
 */
final class ForwardHideKeyboardListener implements View.OnClickListener {
	final Forward_msg activity;

	ForwardHideKeyboardListener(Forward_msg activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
		// Flags of 0 hide the keyboard however it was opened.
		imm.hideSoftInputFromWindow(activity.messageField.getWindowToken(), 0);
	}
}
