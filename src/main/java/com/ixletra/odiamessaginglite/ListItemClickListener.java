/*
 * Handles taps on MainActivity's folder list. It records the tapped position in selectedPosition
 * and asks appLauncher to open the folder whose id sits at that position in folderItems, so
 * folderItems must follow the list's row order.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen of the tapped folder in [MainActivity].
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ListItemClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.appLauncher.openFolder(activity.folderItems.get(position).id);
	}
}
