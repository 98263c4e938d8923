/*
 * Maps the help spinner's selected position to one of HelpActivity's four help views.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for spinner item selection in [HelpActivity].
 */
 final class HelpSpinnerListener implements AdapterView.OnItemSelectedListener {
	final HelpActivity activity;

	HelpSpinnerListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 3 each call their own show method. Any other position, like
		// onNothingSelected, leaves the current help as it is.
		switch (position) {
			case 0 :
				activity.showFirstHelp();
				break;
			case 1 :
				activity.showSecondHelp();
				break;
			case 2 :
				activity.showThirdHelp();
				break;
			case 3 :
				activity.showFourthHelp();
				break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {}
}
