package com.ixletra.odiamessaginglite;

/**
 * One folder of the main menu: its id (which screen it opens), icon, Odia title and English subtitle.
 */
final class FolderItem {
	int id;
	int iconRes;
	String title;
	String subtitle;

	FolderItem(int id, int iconRes, String title, String subtitle) {
		this.id = id;
		this.iconRes = iconRes;
		this.title = title;
		this.subtitle = subtitle;
	}
}
