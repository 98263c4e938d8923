package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

/**
 * Handles a choice in the keyboard dialog of [SchedulerActivity].
 */
final class KeyboardChoiceListener implements DialogInterface.OnClickListener {
	final SchedulerActivity activity;

	KeyboardChoiceListener(SchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int selectedOption) {
		// Set before applyKeyboardSelection, which reads it, saves it under pref_keyboard_layout
		// and relabels the keys.
		TransliterationUtils.selectedOption = selectedOption;
		activity.applyKeyboardSelection();
		dialog.dismiss();
	}
}
