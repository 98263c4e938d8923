/*
 * Robolectric tests of the Settings screen (undo delay bar, background image choice, save and
 * cancel) and of the two help screens. Each settings test seeds the preferences file opened in
 * setUp, starts Settings through open(), which waits for its background restore, then drives the
 * views and checks the views or what was stored. The image tests feed the 1x1 PNG either straight
 * into preferences as base64 or through a content URI, and showsImage tells a shown picture from
 * any other background.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixletra.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {
	// A 1x1 PNG, as the gallery would hand it over.
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
	/**
	 * The store Settings reads on start and writes on save; tests fill it before open() so the
	 * values get loaded.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() {
		StandIns.register();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_file_name", Context.MODE_PRIVATE);
	}

	/**
	 * Runs what is queued on the main looper, so callbacks posted by clicks or background work
	 * take effect before the next check.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts Settings and waits for its background task to restore the bar and the preview. */
	private Settings open() throws InterruptedException {
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		// Settings restores the bar and preview off the main thread and posts back, so this polls:
		// up to 250 rounds of a 20 ms real sleep and a looper drain, about 5 s, until
		// originalBackground is set and is what the preview shows; the assertion after the loop
		// fails the test if that never happens.
		for (int i = 0; i < 250 && (s.originalBackground == null || s.preview.getBackground() != s.originalBackground); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(s.preview.getBackground() == s.originalBackground);
		return s;
	}

	/**
	 * True only for a BitmapDrawable that holds a bitmap, which is how a decoded image shows.
	 */
	private static boolean showsImage(Drawable d) {
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
	}

	@Test
	public void settingsLoadsTheSavedValues() throws Exception {
		// The delay is stored in milliseconds; 4500 ms should come back as 45 on the bar, which
		// counts tenths of a second.
		prefs.edit().putBoolean("undo", true).putLong("time", 4500L).putBoolean("img_file", true).putString("images_file_64bit", PNG).commit();
		Settings s = open();
		assertTrue(s.delayCheck.isChecked());
		assertTrue(s.seekBar.isEnabled());
		assertEquals(45, s.seekBar.getProgress());
		// The label shows whole seconds, so 45 tenths reads as 4 sec, not 4.5.
		assertTrue(s.delayCheck.getText().toString().endsWith("( 4 sec)"));
		assertTrue(s.toggleBox.isChecked());
		assertTrue(showsImage(s.preview.getBackground()));
	}

	@Test
	public void checkBoxEnablesTheSeekBarAndTheBarSnapsToStepsOfHalfASecondFromThreeSeconds() throws Exception {
		Settings s = open();
		assertFalse(s.seekBar.isEnabled());
		s.delayCheck.performClick();
		assertTrue(s.seekBar.isEnabled());
		// Steps are 5 tenths from a floor of 30: 47 falls back to 45, and 20, under the floor, is
		// raised to 30; delayTenths follows the snapped value.
		s.seekBar.setProgress(47);
		assertEquals(45, s.seekBar.getProgress());
		assertEquals(45, s.delayTenths);
		s.seekBar.setProgress(20);
		assertEquals(30, s.seekBar.getProgress());
		assertEquals(30, s.delayTenths);
		assertTrue(s.delayCheck.getText().toString().endsWith("( 3 sec)"));
		s.delayCheck.performClick();
		assertFalse(s.seekBar.isEnabled());
	}

	@Test
	public void pickedImageShowsAndSaveKeepsItUnderMainActivityKeys() throws Exception {
		Settings s = open();
		s.delayCheck.performClick();
		s.seekBar.setProgress(60);
		// Tapping the box does not tick it at once: it stays unchecked while a dialog asks, and
		// the dialog's first item starts the image picker.
		s.toggleBox.performClick();
		assertFalse(s.toggleBox.isChecked());
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		shadowOf(confirm).clickOnItem(0);
		ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
		// The picker goes out as a chooser with request code 10, with the ACTION_GET_CONTENT
		// intent carried inside as EXTRA_INTENT.
		assertEquals(10, pick.requestCode);
		Intent chooser = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		Uri image = Uri.parse("content://media/external/images/media/7");
		// Gives the URI the PNG's bytes, so Settings can read the picked image through the
		// resolver.
		shadowOf(s.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(android.util.Base64.decode(PNG, 0)));
		shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
		assertTrue(s.toggleBox.isChecked());
		assertTrue(showsImage(s.preview.getBackground()));

		// Save finishes Settings; the keys are then read through MainActivity's own fields, so
		// both screens must agree on key names and on units.
		s.findViewById(R.id.settings_save).performClick();
		assertTrue(s.isFinishing());
		ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		SharedPreferences saved = main.getSharedPreferences(main.sharedPrefsName, Context.MODE_PRIVATE);
		assertTrue(saved.getBoolean(main.undoKey, false));
		// The bar at 60 tenths is saved as 6000 ms.
		assertEquals(6000L, saved.getLong(main.timeKey, 0));
		assertTrue(saved.getBoolean(main.imgFileKey, false));
		assertNotNull(saved.getString(main.imagesFileKey, null));
		// The main menu shows the chosen background when it comes back.
		mainController.pause().stop().restart().start().resume();
		assertTrue(showsImage(((ListView) main.findViewById(R.id.listView1)).getBackground()));
	}

	@Test
	public void cancelAfterChangesKeepsNothing() throws Exception {
		Settings s = open();
		s.delayCheck.performClick();
		s.seekBar.setProgress(80);
		s.findViewById(R.id.settings_cancel).performClick();
		assertTrue(s.isFinishing());
		// Cancel writes nothing: the store, empty in this test, must stay empty despite the
		// changed delay.
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void backingOutOfTheImageDialogRestoresTheBox() throws Exception {
		prefs.edit().putBoolean("img_file", true).putString("images_file_64bit", PNG).commit();
		Settings s = open();
		// The first tap clears the tick; the second, on the unchecked box, opens the dialog yet
		// leaves the box unchecked.
		s.toggleBox.performClick();
		assertFalse(s.toggleBox.isChecked());
		s.toggleBox.performClick();
		assertFalse(s.toggleBox.isChecked());
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Back dismisses the dialog without a choice, and the box goes back to checked.
		confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(confirm.isShowing());
		assertTrue(s.toggleBox.isChecked());
	}

	@Test
	public void longPressOnTheCheckedBoxAsksAndBackKeepsTheImage() throws Exception {
		prefs.edit().putBoolean("img_file", true).putString("images_file_64bit", PNG).commit();
		Settings s = open();
		// A long press on the checked box opens the same dialog but leaves the tick and the image
		// in place while it shows.
		InboxTest.hold(s.toggleBox, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		assertTrue(s.toggleBox.isChecked());
		confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(confirm.isShowing());
		assertTrue(s.toggleBox.isChecked());
		assertTrue(showsImage(s.preview.getBackground()));
	}

	@Test
	public void helpSpinnerShowsEachOfTheFourPages() {
		HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
		Spinner spinner = (Spinner) h.findViewById(R.id.help_spinner);
		TextView text = (TextView) h.findViewById(R.id.help_text);
		// Each page's text start and the drawable its image was made from, in spinner order.
		String[] starts = { "The main menu", "Compose", "Inbox", "Settings" };
		int[] art = { R.drawable.im_info, R.drawable.pen_icon, R.drawable.smsinbox, R.drawable.folder_icon5 };
		assertEquals(4, spinner.getCount());
		for (int i = 0; i < 4; i++) {
			spinner.setSelection(i);
			idle();
			assertTrue(text.getText().toString().startsWith(starts[i]));
			assertEquals(art[i], shadowOf(h.helpImage.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void webHelpLoadsHelpHtmlAndItsBackCloses() throws Exception {
		WebHelpActivity w = Robolectric.buildActivity(WebHelpActivity.class).setup().get();
		WebView web = (WebView) w.findViewById(R.id.webView2);
		// The help page is loaded from the app's assets, and that asset must really exist and hold
		// HTML.
		assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
		InputStream page = w.getAssets().open("help.html");
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token.
		assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("<html"));
		w.findViewById(R.id.header_back_image).performClick();
		assertTrue(w.isFinishing());
	}
}
