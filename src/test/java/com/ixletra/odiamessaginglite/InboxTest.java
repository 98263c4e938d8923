/*
 * Tests the inbox list (InboxNew), the message viewer (InboxMsgPrevNextActivity) and the
 * conversation screens. setUp seeds three inbox messages a minute apart from two numbers, adds a
 * contact named Asha for one of them, and sets the static TextToSpeech the viewer speaks through.
 * The helpers open the inbox, wait for its adapter and lay the list out, so rows exist as child
 * views. They also drive the search, long-press, move and folder dialogs. The static helpers here
 * (idleUntil, laidOut, text, holdRow) are shared with FoldersTest, and tearDown pauses any inbox
 * that was opened.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.stubs.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inbox, the message viewer and the conversation screens. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
	/**
	 * Base time in milliseconds. The messages sit at T0, T0 + 60 s and T0 + 120 s, so newest first
	 * the order is "See you", "Lunch today?", "Meeting at five".
	 */
	static final long T0 = 1700000000000L;
	Application app;
	/**
	 * Kept as a field so tearDown can pause the inbox a test opened.
	 */
	ActivityController<InboxNew> inbox;

	@Before
	public void setUp() {
		StandIns.register();
		app = RuntimeEnvironment.getApplication();
		// A fresh engine each test, stored in the static field the viewer speaks through. Its
		// spoken text is read back through its shadow.
		SplashScreenActivity.tts = new TextToSpeech(app, null);
		addSms("+911111111111", "Meeting at five", T0);
		addSms("+912222222222", "Lunch today?", T0 + 60000);
		addSms("+911111111111", "See you", T0 + 120000);
		ContentValues c = new ContentValues();
		c.put("display_name", "Asha");
		c.put("number", "+911111111111");
		// Two of the three messages come from this number, so they show as "Asha". The 912… number
		// has no contact and shows as itself.
		app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, c);
	}

	@After
	public void tearDown() {
		// Null when a test never opened the inbox, as with the viewer-only paths that go through
		// tapRow, which sets it anyway.
		if (inbox != null)
			inbox.pause();
	}

	static void addSms(String address, String body, long date) {
		ContentValues v = new ContentValues();
		v.put("address", address);
		v.put("body", body);
		v.put("date", date);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), v);
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of idle and a 20 ms sleep, about 5 s, then a last idle and an assert so
		// a timeout fails.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** The list laid out, so its rows are real child views. */
	static ListView laidOut(ListView list) {
		// A list that has never been measured and laid out has no row children, so getChildAt
		// would return null. A fixed 480×2000 size creates them.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	/** The text of a view in a row or on a screen. */
	static String text(Object in, int id) {
		// Accepts either a screen or a single row view, so the same call reads both labels and row
		// fields.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** How many rows of the SMS store hold the text. */
	int stored(String body) {
		// Queries the whole SMS store, every folder, by exact body. 0 means the message is gone
		// everywhere.
		Cursor s = app.getContentResolver().query(Uri.parse("content://sms"), null, "body = ?", new String[] { body }, null);
		int n = s.getCount();
		s.close();
		return n;
	}

	InboxNew openInbox() throws InterruptedException {
		return openInbox(null);
	}

	/** The inbox opened by the intent (null: as the launcher would), its list loaded. */
	InboxNew openInbox(Intent intent) throws InterruptedException {
		inbox = Robolectric.buildActivity(InboxNew.class, intent).setup();
		InboxNew a = inbox.get();
		reloaded(a);
		return a;
	}

	/** Waits for the list's new adapter, then lays the list out. */
	static void reloaded(InboxNew a) throws InterruptedException {
		// Sets up the list's rows for the getChildAt and getCount checks that follow each load.
		idleUntil(() -> a.listView.getAdapter() != null);
		laidOut(a.listView);
	}

	void search(InboxNew a, String query) throws InterruptedException {
		a.findViewById(R.id.inbox_search).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.add_draft_msg)).setText(query);
		d.findViewById(R.id.button2).performClick();
		reloaded(a);
	}

	/** A finger held on the row past the long-press timeout, then lifted, through the list's own touch handling. */
	static void holdRow(ListView list, int pos) {
		View row = laidOut(list).getChildAt(pos);
		// Presses 10 px in from the row's left edge, at its vertical middle, so the touch lands
		// inside that row.
		hold(list, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f);
	}

	/** A finger held on the view past the long-press time, then lifted. */
	static void hold(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding the clock for 1 s lets the long-press callback queued by ACTION_DOWN run. The
		// timeout the platform uses is well under a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The same down time is kept, so the up event ends the gesture that the down event began.
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void longPress(InboxNew a, int pos, int option) {
		holdRow(a.listView, pos);
		// Option indexes used by the tests: 0 forward, 1 trash, 2 call, 3 copy number, 4 copy
		// text, 5 move to folder.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the inbox row and opens the viewer with the intent the tap started. */
	InboxMsgPrevNextActivity tapRow(int pos) throws InterruptedException {
		InboxNew a = openInbox();
		// The row view and its position are passed, so the viewer opens at that message.
		a.listView.performItemClick(a.listView.getChildAt(pos), pos, pos);
		Intent next = shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity(InboxMsgPrevNextActivity.class, next).setup().get();
	}

	static Intent started(Activity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Also removes the intent from the queue, so a later check sees only newer starts.
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void inboxListsReceivedMessagesNewestFirstWithNameTimeAndDate() throws Exception {
		InboxNew a = openInbox();
		assertEquals("Inbox (3)", text(a, R.id.inbox_count));
		View first = a.listView.getChildAt(0), second = a.listView.getChildAt(1);
		assertEquals("See you", text(first, R.id.text1));
		assertEquals("Asha", text(first, R.id.text2));
		// The expected time and date come from the same patterns in the default locale, so the
		// test does not depend on the time zone.
		assertEquals(new SimpleDateFormat("hh:mm a").format(new Date(T0 + 120000)), text(first, R.id.texttime));
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(T0 + 120000)), text(first, R.id.textdate));
		// No contact: the number stands for the name.
		assertEquals("+912222222222", text(second, R.id.text2));
	}

	@Test
	public void searchKeepsTheMatchesAndBackShowsAllAgain() throws Exception {
		InboxNew a = openInbox();
		search(a, "lunch");
		assertEquals(1, a.listView.getCount());
		assertEquals("Lunch today?", text(a.listView.getChildAt(0), R.id.text1));
		// "asha" matches the contact name, not the bodies, and finds both of Asha's messages.
		search(a, "asha");
		assertEquals(2, a.listView.getCount());
		search(a, "nothing like this");
		assertEquals(0, a.listView.getCount());
		assertEquals("Inbox (0)", text(a, R.id.inbox_count));
		// After a search, back brings the full list back instead of closing the screen.
		a.onBackPressed();
		reloaded(a);
		assertEquals(3, a.listView.getCount());
		assertFalse(a.isFinishing());
	}

	@Test
	public void tapOpensTheViewerAtThatMessage() throws Exception {
		InboxMsgPrevNextActivity v = tapRow(1);
		assertEquals("Lunch today?", text(v, R.id.textbody));
		assertEquals("+912222222222", text(v, R.id.textViewSender));
		assertFalse(v.isFinishing());
	}

	@Test
	public void longPressForwardsCallsAndCopies() throws Exception {
		InboxNew a = openInbox();
		longPress(a, 1, 0);
		assertEquals("Lunch today?", started(a, Create_msg.class).getStringExtra("forward"));
		// The option dialog's title is the message body followed by "...".
		assertEquals("Lunch today?...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		longPress(a, 1, 2);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+912222222222", call.getDataString());
		ClipboardManager clip = (ClipboardManager) app.getSystemService(ClipboardManager.class);
		longPress(a, 1, 3);
		assertEquals("+912222222222", clip.getPrimaryClip().getItemAt(0).getText().toString());
		longPress(a, 1, 4);
		assertEquals("Lunch today?", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// The long press only opened the options: the item click (the viewer) did not run as well.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void longPressMovesToTrash() throws Exception {
		InboxNew a = openInbox();
		longPress(a, 1, 1);
		assertEquals("Moved to trash", ShadowToast.getTextOfLatestToast());
		laidOut(a.listView);
		assertEquals(2, a.listView.getCount());
		// With the middle row trashed, "Meeting at five" moves up to row 1 and the count drops to
		// 2.
		assertEquals("Meeting at five", text(a.listView.getChildAt(1), R.id.text1));
		assertEquals("Inbox (2)", text(a, R.id.inbox_count));
		Cursor t = new DBHelper(app).open().getTrash();
		assertTrue(t.moveToFirst());
		// Column 1 of the trash cursor holds the body.
		assertEquals("Lunch today?", t.getString(1));
		t.close();
		assertEquals(0, stored("Lunch today?"));
	}

	/** Long-press, "Move to folder", then the folder: in a shown folder it moves the message on. */
	void moveTo(InboxNew a, int pos, int folder) throws InterruptedException {
		// The folder chooser lists only folders, while show() lists the inbox first, so folder n
		// here is item n + 1 there. Moving with 1 then showing 2 gives "Work".
		longPress(a, pos, 5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(folder);
		reloaded(a);
	}

	/** The count label's chooser: 0 is the inbox, then the folders. */
	void show(InboxNew a, int list) throws InterruptedException {
		a.findViewById(R.id.inbox_count).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list);
		reloaded(a);
	}

	@Test
	public void messagesMovedToFoldersShowThereAndMoveOn() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.listView1);
		shadowOf(menu).populateItems();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		InboxNew a = openInbox(started(main, InboxNew.class));
		moveTo(a, 1, 1);
		moveTo(a, 2, 0);
		// Moving to a folder leaves the message counted in the inbox, which still shows 3.
		assertEquals("Inbox (3)", text(a, R.id.inbox_count));

		show(a, 2);
		assertEquals("Work (1)", text(a, R.id.inbox_count));
		assertEquals("Lunch today?", text(a.listView.getChildAt(0), R.id.text1));
		assertEquals("+912222222222", text(a.listView.getChildAt(0), R.id.text2));
		// Inside the Work folder, move item 2 sends the message on to Others (show item 3),
		// leaving Work empty.
		moveTo(a, 0, 2);
		assertEquals("Work (0)", text(a, R.id.inbox_count));
		show(a, 3);
		assertEquals("Others (1)", text(a, R.id.inbox_count));
		assertEquals("Lunch today?", text(a.listView.getChildAt(0), R.id.text1));
		show(a, 1);
		assertEquals("Personal (1)", text(a, R.id.inbox_count));
		assertEquals("Meeting at five", text(a.listView.getChildAt(0), R.id.text1));
		// A folder's row opens in the viewer as an inbox row does.
		a.listView.performItemClick(a.listView.getChildAt(0), 0, 0);
		InboxMsgPrevNextActivity v = Robolectric.buildActivity(InboxMsgPrevNextActivity.class, started(a, InboxMsgPrevNextActivity.class)).setup().get();
		assertEquals("Meeting at five", text(v, R.id.textbody));

		a.onBackPressed();
		reloaded(a);
		assertEquals("Inbox (3)", text(a, R.id.inbox_count));
		assertFalse(a.isFinishing());
	}

	@Test
	public void viewerStepsThroughTheListAndDeletes() throws Exception {
		InboxMsgPrevNextActivity v = tapRow(1);
		TextView body = (TextView) v.findViewById(R.id.textbody);
		// The viewer steps in inbox order. From "Lunch today?" at row 1, next gives row 2, the
		// last one.
		v.findViewById(R.id.buttonNext).performClick();
		assertEquals("Meeting at five", body.getText().toString());
		// Next at the last message stays there.
		v.findViewById(R.id.buttonNext).performClick();
		assertEquals("Meeting at five", body.getText().toString());
		v.findViewById(R.id.buttonPrev).performClick();
		v.findViewById(R.id.buttonPrev).performClick();
		assertEquals("See you", body.getText().toString());
		// Deleting "See you", row 0, shows the following message, "Lunch today?", and removes the
		// deleted one from the store.
		v.findViewById(R.id.buttonDelete).performClick();
		assertTrue(ShadowToast.showedToast("Message deleted"));
		assertEquals("Lunch today?", body.getText().toString());
		assertEquals(0, stored("See you"));
	}

	@Test
	public void viewerRepliesForwardsCallsAndPlays() throws Exception {
		// An engine with a hi-IN voice: setLanguage(hi_IN) answers LANG_COUNTRY_AVAILABLE, which the app asks for.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("hi", "IN", "voice"));
		InboxMsgPrevNextActivity v = tapRow(1);
		ShadowTextToSpeech speech = shadowOf(SplashScreenActivity.tts);
		// Shown for the first time, the message is spoken.
		assertTrue(speech.getLastSpokenText().endsWith("Lunch today?"));
		speech.clearLastSpokenText();
		v.findViewById(R.id.buttonPlay).performClick();
		// Pressing play while speaking stops the speech and speaks nothing new.
		assertTrue(speech.isStopped());
		assertNull(speech.getLastSpokenText());
		v.findViewById(R.id.buttonPlay).performClick();
		// A second press speaks again, and this time the sender's number is included.
		assertTrue(speech.getLastSpokenText().contains("+912222222222"));

		v.findViewById(R.id.buttonReply).performClick();
		assertEquals("+912222222222", started(v, Create_msg.class).getStringExtra("reply"));
		v.findViewById(R.id.buttonForward).performClick();
		assertEquals("Lunch today?", started(v, Create_msg.class).getStringExtra("forward"));
		v.findViewById(R.id.buttonCall).performClick();
		assertEquals("tel:+912222222222", shadowOf(v).getNextStartedActivity().getDataString());
	}

	@Test
	public void viewerWithoutTheLanguageWarnsInsteadOfSpeaking() throws Exception {
		// This test adds no hi-IN voice, so the viewer shows the warning toast, and play speaks
		// nothing.
		InboxMsgPrevNextActivity v = tapRow(0);
		assertEquals(v.getString(R.string.tts_warning), ShadowToast.getTextOfLatestToast());
		v.findViewById(R.id.buttonPlay).performClick();
		assertNull(shadowOf(SplashScreenActivity.tts).getLastSpokenText());
	}

	/** The viewer's conversation button, then a tap on the thread's row (from whom, what): the viewer it opens. */
	InboxMsgPrevNextActivity threadRow(InboxMsgPrevNextActivity v, int rows, int pos, String from, String body) {
		// Pressing this button finishes the viewer and starts the conversation list for the
		// sender.
		v.findViewById(R.id.buttonConversation).performClick();
		Intent thread = started(v, ConversationActivity.class);
		assertTrue(v.isFinishing());
		ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, thread).setup().get();
		ListView list = laidOut((ListView) c.findViewById(R.id.list));
		assertEquals(rows, list.getCount());
		assertEquals(from, text(list.getChildAt(pos), R.id.numberText));
		assertEquals(body, text(list.getChildAt(pos), R.id.messageBodyText));
		list.performItemClick(list.getChildAt(pos), pos, pos);
		Intent open = started(c, InboxMsgPrevNextActivity.class);
		// The TAG extra marks a viewer that was opened from a conversation.
		assertEquals("ConversationActivity", open.getStringExtra("TAG"));
		return Robolectric.buildActivity(InboxMsgPrevNextActivity.class, open).setup().get();
	}

	@Test
	public void conversationButtonShowsTheThreadAndATapOpensTheViewer() throws Exception {
		// Row 0 is "See you" from Asha's number. Her thread has 2 messages, and row 1 is "Meeting
		// at five"; the viewer reports the thread size as "2 sms".
		InboxMsgPrevNextActivity viewer = threadRow(tapRow(0), 2, 1, "Asha", "Meeting at five");
		assertEquals("Meeting at five", text(viewer, R.id.textbody));
		assertEquals("2 sms", text(viewer, R.id.messageCount));

		// Back leaves for the thread list, which loads and closes its progress dialog.
		viewer.onBackPressed();
		ConversationViewActivity threads = Robolectric.buildActivity(ConversationViewActivity.class,
				started(viewer, ConversationViewActivity.class)).setup().get();
		ListView threadList = (ListView) threads.findViewById(R.id.list);
		idleUntil(() -> threadList.getAdapter() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void threadViewerShowsAfternoonAsPmCallsNoNullAndDeletesSentAndContactMessages() throws Exception {
		ContentValues sent = new ContentValues();
		sent.put("address", "+911111111111");
		sent.put("body", "On my way");
		// A sent message at 15:30:00. The viewer formats the hour in 12-hour form, so it shows as
		// "03:30:00 pm".
		sent.put("date", new GregorianCalendar(2023, 10, 15, 15, 30, 0).getTimeInMillis());
		app.getContentResolver().insert(Uri.parse("content://sms/sent"), sent);
		// With the sent message, Asha's thread has 3 rows, and row 0 is it, with the sender shown
		// as "Me".
		InboxMsgPrevNextActivity v = threadRow(tapRow(0), 3, 0, "Me", "On my way");
		assertEquals("On my way", text(v, R.id.textbody));
		assertEquals("03:30:00 pm", text(v, R.id.textTime));
		// A sent message shown first: no number, so no call to "tel:null".
		v.findViewById(R.id.buttonCall).performClick();
		assertNull(shadowOf(v).getNextStartedActivity());
		// The sender shows as "Me", then as the contact's name; each is still deleted from the store.
		v.findViewById(R.id.buttonDelete).performClick();
		assertTrue(ShadowToast.showedToast("Message deleted"));
		assertEquals(0, stored("On my way"));
		// After the sent message is deleted, the viewer moves on to "See you", whose sender shows
		// as the contact name.
		assertEquals("Asha", text(v, R.id.textViewSender));
		v.findViewById(R.id.buttonDelete).performClick();
		// Deleting that one too leaves "Meeting at five" on screen, and both bodies are gone from
		// the store.
		assertEquals(0, stored("See you"));
		assertEquals("Meeting at five", text(v, R.id.textbody));
	}
}
