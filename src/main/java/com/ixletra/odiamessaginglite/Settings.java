/*
 * Edits the send delay and the background image, and stores them only through saveSettings.
 * onCreate reads both switches from preferences, builds the image dialog, wires the listener
 * classes and then starts SettingsBackgroundTask. loadValues and applyValues are marked to run off
 * the UI thread; they fill savedProgress, delayTenths, imageData and originalBackground. A picked
 * image returns through onActivityResult with request code 10, is kept in imageData as Base64 and
 * is shown on the preview. saveSettings writes everything with commit.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The delay before sending and the background image. Values are kept in MainActivity's "shared_file_name"
 * preferences: "undo" (delay on), "time" (delay in ms, long), "img_file" (image on) and
 * "images_file_64bit" (the picked image file's bytes in Base64).
 */
public class Settings extends Activity {
	CheckBox delayCheck;
	SeekBar seekBar;
	CheckBox toggleBox;
	View preview;
	AlertDialog confirmDialog;
	// The delay in tenths of a second, as the seek bar shows it.
	int delayTenths;
	int step = 5;
	String label;
	int savedProgress;
	Drawable originalBackground;
	boolean initialState;
	boolean longPressed;
	SharedPreferences preferences;
	String imageData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		delayCheck = (CheckBox) findViewById(R.id.settings_delay_check);
		seekBar = (SeekBar) findViewById(R.id.settings_seek_bar);
		toggleBox = (CheckBox) findViewById(R.id.settings_image_toggle);
		preview = findViewById(R.id.settings_preview);
		label = delayCheck.getText().toString();

		preferences = getSharedPreferences("shared_file_name", Context.MODE_PRIVATE);
		delayCheck.setChecked(preferences.getBoolean("undo", false));
		// The seek bar can be used only while the delay is on.
		seekBar.setEnabled(delayCheck.isChecked());
		// initialState is the saved image switch. applyValues uses it, not the current toggle, to
		// pick the starting background.
		initialState = preferences.getBoolean("img_file", false);
		toggleBox.setChecked(initialState);

		// The dialog is created here but not shown. It offers two items, choosing an image or
		// cancelling.
		confirmDialog = new AlertDialog.Builder(this).setTitle("Background image").setItems(new String[] {"Choose image", "Cancel"}, new SettingsPickImageListener(this)).setOnKeyListener(new SettingsKeyListener(this)).create();

		delayCheck.setOnClickListener(new SettingsCheckListener(this));
		seekBar.setOnSeekBarChangeListener(new SettingsSeekBarListener(this));
		toggleBox.setOnClickListener(new SettingsToggleListener(this));
		toggleBox.setOnLongClickListener(new SettingsLongClickListener(this));
		((Button) findViewById(R.id.settings_save)).setOnClickListener(new SettingsSaveListener(this));
		((Button) findViewById(R.id.settings_cancel)).setOnClickListener(new SettingsCancelListener(this));

		new SettingsBackgroundTask(this).execute();
	}

	/**
	 * Reads the saved delay and image; runs off the UI thread.
	 */
	final void loadValues() {
		// time is in milliseconds and the bar works in tenths of a second, so the default 3000 ms
		// becomes 30. Integer division drops the rest, so 3250 ms becomes 32.
		savedProgress = (int) (preferences.getLong("time", 3000L) / 100);
		// Both start at the saved value. savedProgress keeps it while delayTenths follows the bar.
		delayTenths = savedProgress;
		imageData = preferences.getString("images_file_64bit", null);
	}

	/**
	 * Makes the preview's background from the loaded values; runs off the UI thread.
	 */
	final void applyValues() {
		// The image is used only when it was switched on and a Base64 string exists. Otherwise the
		// background is plain white.
		if (initialState && imageData != null)
			originalBackground = decodeImage(this, imageData);
		else
			originalBackground = new ColorDrawable(Color.WHITE);
	}

	final void saveSettings(boolean delayOn, int delay, boolean imageOn) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("undo", delayOn);
		// Converts tenths back to milliseconds, so 30 becomes 3000. Multiplying by 100L does the
		// math in long.
		editor.putLong("time", delay * 100L);
		editor.putBoolean("img_file", imageOn);
		// With the image off, the stored Base64 string is not removed.
		if (imageOn)
			editor.putString("images_file_64bit", imageData);
		// commit writes synchronously and returns only once the write is done.
		editor.commit();
	}

	/**
	 * The image saved as Base64, as a drawable for a background.
	 */
	static Drawable decodeImage(Context context, String base64) {
		// Decodes with the same Base64.DEFAULT flag that onActivityResult uses to encode.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		// If the bytes are not an image, decodeByteArray returns null and the drawable has no
		// bitmap.
		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for request code 10 with RESULT_OK is handled; a cancelled pick changes
		// nothing.
		if (requestCode != 10 || resultCode != RESULT_OK)
			return;
		try {
			// The whole file is copied into memory 8192 bytes at a time. DEFAULT Base64 makes the
			// stored string about four thirds of the file size, plus line breaks.
			InputStream in = getContentResolver().openInputStream(data.getData());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			imageData = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
			preview.setBackgroundDrawable(decodeImage(this, imageData));
			// The image switch is turned on here, but nothing is stored until saveSettings.
			toggleBox.setChecked(true);
		} catch (Exception e) {
			// A failure while opening or reading the file is shown as a toast and leaves imageData
			// unchanged.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
