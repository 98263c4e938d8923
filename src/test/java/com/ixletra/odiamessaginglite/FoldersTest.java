/*
 * Tests the Draft, SendItems and Trash screens against the SMS content provider and the DBHelper
 * trash table. sms() seeds rows into a folder, bodies() reads a folder back newest first, and
 * background() stores an image in the Settings preferences. Lists load after the activity is set
 * up, so each test waits with waitFor until the adapter has the expected row count. Long-press
 * options go through InboxTest.holdRow, which sends real touch events, and then pick an item of
 * the latest AlertDialog. A tap uses performItemClick and returns the activity it started.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drafts, sent items and trash. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StandIns.register();
	}

	private Uri sms(String folder, String address, String body, long date) {
		ContentValues v = new ContentValues();
		v.put("address", address);
		v.put("body", body);
		v.put("date", date);
		return context.getContentResolver().insert(Uri.parse("content://sms/" + folder), v);
	}

	/** Bodies of one folder of the SMS store, newest first. */
	private List<String> bodies(String folder) {
		List<String> out = new ArrayList<String>();
		Cursor c = context.getContentResolver().query(Uri.parse("content://sms/" + folder), new String[] { "body" }, null, null, "date DESC");
		while (c.moveToNext())
			out.add(c.getString(0));
		c.close();
		return out;
	}

	/** The background image chosen in Settings. */
	private void background(String base64) {
		// Both keys are needed: the flag turns the image on, and the second key holds it as a
		// Base64 string.
		context.getSharedPreferences("shared_file_name", 0).edit().putBoolean("img_file", true).putString("images_file_64bit", base64).commit();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of idle and a 20 ms sleep, about 5 s. The final idle and assert make
		// a timeout fail the test instead of letting it continue.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	private static int rows(ListView list) {
		// Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list has
		// loaded.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Holds the row (InboxTest.holdRow) and picks an option of the dialog that opens. */
	private static void longPressAndPick(ListView list, int position, int option) {
		InboxTest.holdRow(list, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		// Runs whatever the chosen option posted to the main looper before the test checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String clipboard() {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static Intent tap(Activity activity, ListView list, int position) {
		// The same value is passed as position and id, and the next started intent is taken, which
		// also removes it from the queue.
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Types into the latest dialog's box and presses its button. */
	private static void search(int box, int button, String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(box)).setText(text);
		dialog.findViewById(button).performClick();
	}

	@Test
	public void draftListsDraftsOverItsBackgroundAndATapComposesIt() throws Exception {
		sms("draft", "5551", "old draft", 1000);
		sms("draft", "5552", "new draft", 2000);
		// An inbox row with a newer date is stored to show that only the draft folder is listed.
		sms("inbox", "5553", "not a draft", 3000);
		Draft draft = Robolectric.buildActivity(Draft.class).setup().get();
		waitFor(() -> rows(draft.listView) == 2);
		assertEquals("new draft", draft.shownDrafts.get(0).get(draft.keyMessage));
		assertEquals("5552", draft.shownDrafts.get(0).get(draft.keyName));
		assertNotNull(draft.rootLayout.getBackground());
		// Row 1 is the older draft, since the list is newest first, and it opens compose with its
		// body as the "forward" extra.
		Intent compose = tap(draft, draft.listView, 1);
		assertEquals(Create_msg.class.getName(), compose.getComponent().getClassName());
		assertEquals("old draft", compose.getStringExtra("forward"));
	}

	@Test
	public void draftSearchShowsMatchesAndRefusesAnEmptySearch() throws Exception {
		sms("draft", "5551", "see you at noon", 1000);
		sms("draft", "5552", "call me", 2000);
		Draft draft = Robolectric.buildActivity(Draft.class).setup().get();
		waitFor(() -> rows(draft.listView) == 2);
		draft.findViewById(R.id.draft_search).performClick();
		search(R.id.add_draft_msg, R.id.button2, "noon");
		waitFor(() -> rows(draft.listView) == 1);
		assertEquals("see you at noon", draft.messages.get(0));

		draft.findViewById(R.id.draft_search).performClick();
		// An empty search is refused with a toast and keeps the filtered single row, instead of
		// reloading everything.
		search(R.id.add_draft_msg, R.id.button2, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Empty Search Field", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(draft.listView));
	}

	@Test
	public void draftLongPressEditsDeletesOnlyThatDraftAndCopies() throws Exception {
		// These two drafts differ only in date, and an inbox row repeats the same address and
		// text. The test thereby checks that the delete hits exactly one row.
		sms("draft", "5551", "same text", 1000);
		sms("draft", "5551", "same text", 2000);
		sms("inbox", "5551", "same text", 2000);
		sms("draft", "5552", "later row", 500);
		Draft draft = Robolectric.buildActivity(Draft.class).setup().get();
		waitFor(() -> rows(draft.listView) == 3);
		longPressAndPick(draft.listView, 0, 0);
		assertEquals("same text", shadowOf(draft).getNextStartedActivity().getStringExtra("forward"));

		// Option 1 deletes row 0, the draft dated 2000. The remaining first row is dated 1000, the
		// draft folder drops from 3 to 2, and the inbox copy stays.
		longPressAndPick(draft.listView, 0, 1);
		assertEquals(2, rows(draft.listView));
		assertEquals("1000", draft.drafts.get(0).get("date_long"));
		assertEquals(2, bodies("draft").size());
		assertEquals(1, bodies("inbox").size());

		// After the delete the rows are [same text, later row], so row 1, option 2 copies "later
		// row".
		longPressAndPick(draft.listView, 1, 2);
		assertEquals("later row", clipboard());
		assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
		// Each long press only opened the options: the item click (compose) did not run as well.
		assertNull(shadowOf(draft).getNextStartedActivity());
	}

	@Test
	public void sentItemsListTapsToSendToAndLongPressDeletesOrCopies() throws Exception {
		sms("sent", "5551", "first sent", 1000);
		sms("sent", "5552", "second sent", 2000);
		sms("inbox", "5553", "received", 3000);
		SendItems sent = Robolectric.buildActivity(SendItems.class).setup().get();
		ListView list = (ListView) sent.findViewById(R.id.send_items_list);
		waitFor(() -> rows(list) == 2);
		// Row 1 is the older sent message, and a tap opens an SMS SENDTO intent addressed to its
		// number, 5551.
		Intent sendTo = tap(sent, list, 1);
		assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
		assertEquals(Uri.fromParts("sms", "5551", null), sendTo.getData());

		longPressAndPick(list, 1, 2);
		assertEquals("first sent", clipboard());
		// Option 1 on row 0 deletes the newer message, leaving 5551's row first in each of the
		// screen's parallel lists.
		longPressAndPick(list, 0, 1);
		assertEquals(1, rows(list));
		assertEquals("5551", sent.numbers.get(0));
		assertEquals("first sent", sent.itemList.get(0).get(sent.textKey));
		assertNull(shadowOf(sent).getNextStartedActivity());
	}

	@Test
	public void sentSendAllDialogReloadsTheListByNameOrNumber() throws Exception {
		ContentValues contact = new ContentValues();
		contact.put("display_name", "Asha");
		contact.put("number", "5552");
		// With a contact for 5552, that row's title shows "Asha" instead of the number.
		context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
		sms("sent", "5551", "to someone", 1000);
		sms("sent", "5552", "to asha", 2000);
		SendItems sent = Robolectric.buildActivity(SendItems.class).setup().get();
		ListView list = (ListView) sent.findViewById(R.id.send_items_list);
		waitFor(() -> rows(list) == 2);
		assertEquals("Asha", sent.titles.get(0));

		sent.findViewById(R.id.send_items_search).performClick();
		// The search matches the contact name, keeping only the message sent to 5552.
		search(R.id.editText_send_name, R.id.button_send_all_ok, "Asha");
		waitFor(() -> rows(list) == 1);
		assertEquals("to asha", sent.itemList.get(0).get(sent.textKey));

		sent.findViewById(R.id.send_items_search).performClick();
		// Unlike the draft search, an empty entry here reloads the full list of 2.
		search(R.id.editText_send_name, R.id.button_send_all_ok, "");
		waitFor(() -> rows(list) == 2);
	}

	/** Moves two inbox messages to the trash as the inbox does, and opens the trash. */
	private Trash trashWithTwoMessages() throws Exception {
		sms("inbox", "5551", "older one", 1000);
		sms("inbox", "5552", "newer one", 2000);
		DBHelper db = new DBHelper(context).open();
		// moveToTrash takes the body, the address, the date as a string and a name, and removes
		// the message from the inbox (asserted on the next lines). The first message has an empty
		// name, the second "Asha".
		db.moveToTrash("older one", "5551", "1000", "");
		db.moveToTrash("newer one", "5552", "2000", "Asha");
		db.close();
		assertEquals(0, bodies("inbox").size());
		Trash trash = Robolectric.buildActivity(Trash.class).setup().get();
		waitFor(() -> rows(trash.listView) == 2);
		return trash;
	}

	private int trashCount() {
		DBHelper db = new DBHelper(context).open();
		Cursor c = db.getTrash();
		// Counts the trash table directly, independent of what the list shows.
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	@Test
	public void trashListsTrashedMessagesTapsToSendToAndCopies() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3×2 PNG. Checking the background's width of 3 shows the stored Base64 image was
		// decoded and used.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		background(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
		Trash trash = trashWithTwoMessages();
		// Each row starts with the name, or the number when the name is empty, then the body on
		// the next line. Rows are newest first.
		assertTrue(trash.rows.get(0).get(trash.messageKey).startsWith("Asha\nnewer one\n"));
		assertTrue(trash.rows.get(1).get(trash.messageKey).startsWith("5551\nolder one\n"));
		assertEquals(3, ((BitmapDrawable) trash.rootView.getBackground()).getBitmap().getWidth());
		// The rows are in the Odia font, not the default one.
		TextView row = (TextView) InboxTest.laidOut(trash.listView).getChildAt(0);
		assertEquals("jagannatha.ttf", shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
		Intent sendTo = tap(trash, trash.listView, 1);
		assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
		assertEquals(Uri.fromParts("sms", "5551", null), sendTo.getData());

		longPressAndPick(trash.listView, 0, 2);
		assertEquals("5552", clipboard());
		assertEquals("Phone number copied", ShadowToast.getTextOfLatestToast());
		// The option indexes here are 1 restore, 2 copy number and 3 copy text.
		longPressAndPick(trash.listView, 0, 3);
		assertEquals("newer one", clipboard());
		// After a restore, the rows below it copy their own number and text.
		longPressAndPick(trash.listView, 0, 1);
		longPressAndPick(trash.listView, 0, 2);
		assertEquals("5551", clipboard());
		longPressAndPick(trash.listView, 0, 3);
		assertEquals("older one", clipboard());
		assertNull(shadowOf(trash).getNextStartedActivity());
	}

	@Test
	public void trashResendSendsAndRestorePutsTheMessageBackInTheInbox() throws Exception {
		Trash trash = trashWithTwoMessages();
		// Option 0 resends: the text goes out as a multipart send to 5552, is stored in the sent
		// folder and leaves the trash, with 1 row remaining.
		longPressAndPick(trash.listView, 0, 0);
		ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("5552", sent.getDestinationAddress());
		assertEquals("newer one", String.join("", sent.getParts()));
		assertEquals(List.of("newer one"), bodies("sent"));
		assertEquals(1, rows(trash.listView));
		assertEquals(1, trashCount());

		longPressAndPick(trash.listView, 0, 1);
		assertEquals(List.of("older one"), bodies("inbox"));
		Cursor c = context.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "address", "date" }, null, null, null);
		c.moveToFirst();
		assertEquals("5551", c.getString(0));
		// Restoring puts back the original address and date. The "1000" string given to
		// moveToTrash returns as the stored long 1000.
		assertEquals(1000, c.getLong(1));
		c.close();
		assertEquals(0, rows(trash.listView));
		assertEquals(0, trashCount());
	}
}
