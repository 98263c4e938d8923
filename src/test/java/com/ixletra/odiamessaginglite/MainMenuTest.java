/*
 * Drives MainActivity under Robolectric and checks which activity each choice starts: every row of
 * its folder list, every entry of the options menu dialog, and both answers to the exit question
 * that the back key raises. nextScreen drains the main looper and takes the next queued start, so
 * each assertion sees only the start caused by the click just before it.
 */
package com.ixletra.odiamessaginglite;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ixletra.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	MainActivity main;

	@Before
	public void setUp() {
		StandIns.register();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idles the main looper first, so starts posted by click handlers get recorded. Each call pops
	 * one queued intent and returns its class name, or null if nothing was started.
	 */
	private String nextScreen() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void eachFolderOpensItsScreen() {
		ListView list = (ListView) main.findViewById(R.id.listView1);
		// The ListView builds no child rows until it is populated, so getChildAt would return null
		// here.
		shadowOf(list).populateItems();
		// The array order must match the list order: position 0 must open InboxNew, and position 4
		// must open SendItems.
		Class<?>[] screens = { InboxNew.class, Create_msg.class, MyTabActivity.class, Draft.class, SendItems.class };
		for (int i = 0; i < screens.length; i++) {
			list.performItemClick(list.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), nextScreen());
		}
	}

	@Test
	public void eachMenuEntryOpensItsScreen() {
		Class<?>[] screens = { ConversationViewActivity.class, Trash.class, SchedulerActivity.class,
				AddTemplateActivity.class, Settings.class, HelpActivity.class, WebHelpActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The menu is opened again on every round, because choosing an item dismisses it
			// (checked below).
			main.findViewById(R.id.menuButton).performClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			// The item count must equal the seven screens, so adding or removing a menu entry
			// fails here before any click is made.
			assertEquals(screens.length, shadowOf(menu).getItems().length);
			shadowOf(menu).clickOnItem(i);
			assertEquals(screens[i].getName(), nextScreen());
			assertFalse(menu.isShowing());
		}
	}

	private AlertDialog pressBack() {
		// Back is sent as a down and up pair, like a real key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals("Do you want to Exit ?", shadowOf(exit).getMessage().toString());
		// The activity must ask first rather than finish straight away.
		assertFalse(main.isFinishing());
		return exit;
	}

	@Test
	public void backThenNoStays() {
		AlertDialog exit = pressBack();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void backThenYesFinishes() {
		AlertDialog exit = pressBack();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertTrue(main.isFinishing());
	}
}
