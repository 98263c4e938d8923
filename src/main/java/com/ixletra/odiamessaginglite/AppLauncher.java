package com.ixletra.odiamessaginglite;

import android.content.Intent;

/**
 * Starts the screens reached from [MainActivity]: the folders by their id, and the menu's screens.
 */
final class AppLauncher {
	final MainActivity activity;

	AppLauncher(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * Opens the screen of the folder with the given id; there is no folder 4, and unknown ids open nothing.
	 */
	final void openFolder(int id) {
		switch (id) {
			case 1 :
				open(InboxNew.class);
				break;
			case 2 :
				open(Create_msg.class);
				break;
			case 3 :
				open(MyTabActivity.class);
				break;
			case 5 :
				open(Draft.class);
				break;
			case 6 :
				open(SendItems.class);
				break;
		}
	}

	final void open(Class<?> screen) {
		activity.intent = new Intent(activity, screen);
		activity.startActivity(activity.intent);
	}
}
