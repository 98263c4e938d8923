package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

/**
 * Listener for choice single list click in [Forward_msg] activity.
 */
final class ForwardChoiceListener implements DialogInterface.OnClickListener {
	final Forward_msg activity;

	ForwardChoiceListener(Forward_msg activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int selectedOption) {
		// Stored in a static field of TransliterationUtils, and set before saveAndApplyKeyboard so
		// it sees the new value.
		TransliterationUtils.selectedOption = selectedOption;
		activity.saveAndApplyKeyboard();
		dialog.dismiss();
	}
}
