package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The menu button of [MainActivity]: a list of the screens that the folders do not open.
 */
final class MenuButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final MainActivity activity;
	// Same order as screens below.
	final String[] names = {"Conversations", "Trash", "Scheduler", "Add template", "Settings", "Help", "Web help"};
	final Class<?>[] screens = {ConversationViewActivity.class, Trash.class, SchedulerActivity.class, AddTemplateActivity.class, Settings.class, HelpActivity.class, WebHelpActivity.class};

	MenuButtonClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(activity).setTitle("Menu").setItems(names, this).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.appLauncher.open(screens[which]);
	}
}
