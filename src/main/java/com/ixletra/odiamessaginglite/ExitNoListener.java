package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

/**
 * "No" in the exit dialog: closes the dialog and stays on the main menu.
 */
final class ExitNoListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitNoListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
