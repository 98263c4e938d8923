/*
 * Drives the app's home screen. onCreate fills a list with five folder entries, shows them through
 * ImageTextAdapter, loads transliteration rules, and hands menu-button and list-row clicks to
 * separate listener classes. Pressing back opens a confirmation dialog instead of leaving at once.
 * When the activity comes back from the stopped state, onRestart rereads shared preferences to
 * choose the list background.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity extends Activity
{

	ListView listView;
	ImageTextAdapter folderAdapter;
	ImageButton menuButton;
	Intent intent = null;
	ArrayList<FolderItem> folderItems = new ArrayList<FolderItem>();
	AppLauncher appLauncher;
	int selectedPosition = 0;

	/**
	 * Preference file name and keys; imgFileKey holds a flag saying whether the string under
	 * imagesFileKey should be decoded as the background image.
	 */
	String sharedPrefsName = "shared_file_name";
	String undoKey = "undo";
	String timeKey = "time";
	String imagesFileKey = "images_file_64bit";
	String imgFileKey = "img_file";
	SharedPreferences preferences;

	public final void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setMessage("Do you want to Exit ?");
		// Not cancelable, so the dialog closes only through its Yes or No button.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new ExitYesListener(this));

		builder.setNegativeButton("No", new ExitNoListener(this));
		AlertDialog exitDialog = builder.create();
		exitDialog.show();
	}	

	@Override
	public void onBackPressed()
	{
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		listView = (ListView)findViewById(R.id.listView1);
		menuButton = (ImageButton)findViewById(R.id.menuButton);

		// The ids run 1, 2, 3, 5, 6, so from the Draft row on a row's id no longer equals its list
		// position plus one.
		folderItems.add(new FolderItem(1, R.drawable.message_icon1, "ଇନ୍‍ବକ୍ସ", "Inbox"));
		folderItems.add(new FolderItem(2, R.drawable.pen_icon, "ନୂଆ ସନ୍ଦେଶ", "Compose"));
		folderItems.add(new FolderItem(3, R.drawable.mag, "ସନ୍ଦେଶ ନମୂନା", "Template"));
		folderItems.add(new FolderItem(5, R.drawable.folder_icon5, "ପ୍ରାରୂପ", "Draft"));
		folderItems.add(new FolderItem(6, R.drawable.out, "ପ୍ରେଷିତ", "Sent"));

		folderAdapter = new ImageTextAdapter(MainActivity.this,folderItems);
		listView.setAdapter(folderAdapter);

		appLauncher = new AppLauncher(this);		
		
		// A failure here is only printed, so the home screen still appears without the rules
		// loaded.
		try 
		{
			TransliterationUtils.loadTransliterationRules(MainActivity.this);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));	
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		preferences = getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);

		// A missing flag counts as false and gives the default bg1 drawable; if the flag is set
		// but no image string is stored, an empty string is decoded.
		if (preferences.getBoolean(imgFileKey, false))
			listView.setBackgroundDrawable(Settings.decodeImage(this, preferences.getString(imagesFileKey, "")));
		else
			listView.setBackgroundResource(R.drawable.bg1);

	}



}
