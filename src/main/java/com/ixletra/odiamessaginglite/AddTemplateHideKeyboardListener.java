/*
 * Hides the soft keyboard when the attached view is clicked, using the window token of the
 * AddTemplateActivity's messageInput field.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Listener for hiding keyboard in [AddTemplateActivity] activity.
 */
 final class AddTemplateHideKeyboardListener implements View.OnClickListener {
	final AddTemplateActivity activity;

	AddTemplateHideKeyboardListener(AddTemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
		// Flags of 0 hide the keyboard whether it was opened explicitly or implicitly.
		imm.hideSoftInputFromWindow(activity.messageInput.getWindowToken(), 0);
	}
}
