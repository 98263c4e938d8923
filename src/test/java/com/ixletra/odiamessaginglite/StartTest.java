/*
 * One Robolectric test walks the app's start: once tts is set, the splash screen waits about five
 * seconds of looper time, then starts MainActivity and finishes, and the main menu shows its five
 * folders in order. Real sleeps let off-thread work post back, while idleFor moves the main
 * looper's clock.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.ixletra.stubs.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMainMenuWithItsFiveFoldersAfterItsDelay() throws Exception {
		StandIns.register();
		// Cleared so that the wait loop ends only when this run's splash sets it.
		SplashScreenActivity.tts = null;
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		// The engine starts off the UI thread; the delay is posted once it has.
		for (int i = 0; i < 250 && SplashScreenActivity.tts == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Lets the work that set tts post the delay before the clock is advanced.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		// The start falls between 4.9 s and 5.1 s of looper time: nothing after 4900 ms,
		// MainActivity 200 ms later.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		String[] folders = { "Inbox", "Compose", "Template", "Draft", "Sent" };
		assertEquals(folders.length, list.getAdapter().getCount());
		for (int i = 0; i < folders.length; i++) {
			assertEquals(folders[i], ((FolderItem) list.getAdapter().getItem(i)).subtitle);
		}
		assertFalse(main.isFinishing());
	}
}
