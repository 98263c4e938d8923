package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

/**
 * "Yes" in the exit dialog: closes the main menu, and with it the app.
 */
final class ExitYesListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitYesListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
