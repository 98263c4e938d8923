package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ListView;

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

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
	private Context app;

	@Before
	public void setUp() {
		StandIns.register();
		app = RuntimeEnvironment.getApplication();
		// These fields are static and outlive every activity, so they are reset here. Each screen
		// then starts from an empty, not-loaded contact list and keyboard option 0, whatever the
		// previous test did to them.
		SmsSchedulerApplication.contacts.clear();
		SmsSchedulerApplication.contactsLoaded = false;
		TransliterationUtils.selectedOption = 0;
		// SmsManager.getDefault() is one object for the whole run: forget the last test's sends
		sms().clearLastSentTextMessageParams();
		sms().clearLastSentMultipartTextMessageParams();
	}

	/**
	 * setup() runs the activity through create, start and resume, so its views are ready to click
	 * when this returns.
	 */
	private Create_msg open(Intent intent) {
		return Robolectric.buildActivity(Create_msg.class, intent).setup().get();
	}

	private Create_msg open() {
		return open(new Intent(app, Create_msg.class));
	}

	/**
	 * Runs only the main-looper tasks that are due now. Delayed tasks wait until a test advances
	 * the clock with idleFor.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** The stored sent rows as "address:body", oldest first. */
	private ArrayList<String> sentRows() {
		// Sorting by _id gives insertion order, so index 0 is the first stored send.
		ArrayList<String> rows = new ArrayList<String>();
		Cursor c = app.getContentResolver().query(Uri.parse("content://sms/sent"),
				new String[] { "address", "body" }, null, null, "_id");
		while (c.moveToNext())
			rows.add(c.getString(0) + ":" + c.getString(1));
		c.close();
		return rows;
	}

	private void insertSms(String address, String body, long date) {
		ContentValues v = new ContentValues();
		v.put("address", address);
		v.put("body", body);
		// The explicit date is what the previous-messages test relies on to check the newest-first
		// order.
		v.put("date", date);
		app.getContentResolver().insert(Uri.parse("content://sms/inbox"), v);
	}

	@Test
	public void sendToTwoRecipientsSendsEachStoresEachAndToastsTheResults() throws Exception {
		Create_msg c = open();
		c.recipientEdit.setText("111, Asha <222>, ");
		c.messageEdit.setText("Hello");
		c.sendButton.performClick();
		// Still true right after the click, which shows the send had not finished by the time
		// performClick returned.
		assertTrue(c.sending);
		// Polls at most 250 times with 20 ms sleeps, about 5 s. The loop stops as soon as sending
		// turns false, and the next assert fails if it never does.
		for (int i = 0; i < 250 && c.sending; i++) {
			Thread.sleep(20);
			idle();
		}
		assertFalse(c.sending);
		// "111, Asha <222>, " yields two numbers: the bare 111 and the 222 inside the angle
		// brackets. The trailing ", " adds no third recipient.
		assertEquals(2, c.sendCount);
		// 222 being the last send shows the recipients go out in the order they were typed.
		assertEquals("222", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Hello", sms().getLastSentTextMessageParams().getText());
		ArrayList<String> rows = sentRows();
		assertEquals(2, rows.size());
		assertEquals("111:Hello", rows.get(0));
		assertEquals("222:Hello", rows.get(1));
		assertEquals("", c.recipientEdit.getText().toString());
		assertEquals("", c.messageEdit.getText().toString());

		// the radio's answers come back through the screen's receivers
		sms().getLastSentTextMessageParams().getSentIntent().send(c, Activity.RESULT_OK, null);
		idle();
		assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
		// The same sent PendingIntent is fired again with an error code, and the toast follows the
		// result code rather than the intent.
		sms().getLastSentTextMessageParams().getSentIntent().send(c, SmsManager.RESULT_ERROR_NO_SERVICE, null);
		idle();
		assertEquals("No service", ShadowToast.getTextOfLatestToast());
		sms().getLastSentTextMessageParams().getDeliveryIntent().send(c, Activity.RESULT_OK, null);
		idle();
		assertEquals("SMS delivered", ShadowToast.getTextOfLatestToast());

		// a long message goes out in parts
		c.recipientEdit.setText("333");
		// 200 'x' characters are more than one SMS holds, so this send takes the multipart path.
		// The test expects two parts, and only one more stored row (3 in all), so the stored row
		// holds the whole text rather than one row per part.
		c.messageEdit.setText(new String(new char[200]).replace('\0', 'x'));
		c.sendButton.performClick();
		for (int i = 0; i < 250 && c.sending; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("333", sms().getLastSentMultipartTextMessageParams().getDestinationAddress());
		assertEquals(2, sms().getLastSentMultipartTextMessageParams().getParts().size());
		assertEquals(3, sentRows().size());
	}

	@Test
	public void anEmptyMessageIsRefusedWithItsToast() {
		Create_msg c = open();
		c.recipientEdit.setText("111");
		// The message box is left empty while the recipient is filled. The refusal must come from
		// the empty body alone: nothing is sent and nothing is stored.
		c.sendButton.performClick();
		idle();
		assertEquals("Please put all field currectly", ShadowToast.getTextOfLatestToast());
		assertFalse(c.sending);
		assertNull(sms().getLastSentTextMessageParams());
		assertEquals(0, sentRows().size());
	}

	@Test
	public void forwardAndReplyExtrasPrefill() {
		Create_msg c = open(new Intent(app, Create_msg.class).putExtra("forward", "Hello there").putExtra("reply", "98765"));
		assertEquals("Hello there", c.messageEdit.getText().toString());
		assertEquals("98765", c.recipientEdit.getText().toString());
	}

	@Test
	public void aTemplateRowIsAppendedAndCloseDismisses() throws Exception {
		// The file is written before the screen opens, into the cache directory, with one template
		// row whose text is "there".
		FileWriter w = new FileWriter(new File(app.getCacheDir(), "temp.xml"));
		w.write("<template><temp no=\"1\" msg=\"there\"/></template>");
		w.close();
		Create_msg c = open();
		c.messageEdit.setText("Hi");
		c.findViewById(R.id.templateButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView mine = (ListView) dialog.findViewById(R.id.mytemplate);
		// Creates the list's child views so that getChildAt(0) returns a real row for the click.
		shadowOf(mine).populateItems();
		mine.performItemClick(mine.getChildAt(0), 0, 0);
		// "Hi" plus the template "there" becomes "Hi there": the chosen text is appended after a
		// space, and the dialog closes.
		assertEquals("Hi there", c.messageEdit.getText().toString());
		assertFalse(dialog.isShowing());

		// The dialog is opened a second time and closed with its button, which must leave the
		// message unchanged.
		c.findViewById(R.id.templateButton).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.closeTemplates).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Hi there", c.messageEdit.getText().toString());
	}

	@Test
	public void aPickedContactBecomesARecipientAndContactsAreSuggested() {
		ContentValues v = new ContentValues();
		v.put("display_name", "Asha");
		v.put("number", "5550001");
		// The returned row URI is reused below as the data of the picked contact.
		Uri row = app.getContentResolver().insert(Uri.parse("content://com.android.contacts/data/phones"), v);
		Create_msg c = open();
		assertEquals(1, c.recipientEdit.getAdapter().getCount());
		// A contact is suggested as "name <number>", the same form the recipient parser accepts.
		assertEquals("Asha <5550001>", c.recipientEdit.getAdapter().getItem(0));

		c.recipientEdit.setText("111");
		c.findViewById(R.id.contactButton).performClick();
		// peek reads the started intent without removing it; the get on the next line removes it
		// and checks request code 1.
		Intent pick = shadowOf(c).peekNextStartedActivityForResult().intent;
		assertEquals(1, shadowOf(c).getNextStartedActivityForResult().requestCode);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
		// The picked number is appended after the typed text: "111" becomes "111, 5550001, ". Each
		// entry ends with ", ".
		assertEquals("111, 5550001, ", c.recipientEdit.getText().toString());
		// prepareSend fills numbers from the recipient text without sending, so the parse can be
		// checked directly.
		c.prepareSend();
		assertEquals(2, c.numbers.size());
		assertEquals("5550001", c.numbers.get(1));

		// a cancelled pick adds nothing
		shadowOf(c).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("111, 5550001, ", c.recipientEdit.getText().toString());
	}

	@Test
	public void theDelayFromSettingsWaitsAndCanBeCancelled() throws Exception {
		// Turns the delay on with 5000 ms. commit() writes the values before the screen opens and
		// reads them.
		app.getSharedPreferences("shared_file_name", Context.MODE_PRIVATE).edit()
				.putBoolean("undo", true).putLong("time", 5000L).commit();
		Create_msg c = open();
		c.recipientEdit.setText("111");
		c.messageEdit.setText("Later");
		c.sendButton.performClick();
		AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(wait.isShowing());
		// The negative button of the waiting dialog cancels the send.
		wait.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The clock moves 7000 ms, past the 5000 ms delay. The sleep and idle then let any late
		// work run, so a send that was not really cancelled would show up here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
		Thread.sleep(200);
		idle();
		assertFalse(c.sending);
		assertNull(sms().getLastSentTextMessageParams());
		assertEquals("Later", c.messageEdit.getText().toString());

		// left alone, it sends once the delay is over, not before
		c.sendButton.performClick();
		// After 4000 ms, still short of 5000, nothing may have been sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		Thread.sleep(200);
		idle();
		assertNull(sms().getLastSentTextMessageParams());
		// Another 1500 ms brings the total to 5500 ms, past the delay, so the send goes out, and
		// the poll below waits for it to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		for (int i = 0; i < 250 && c.sending; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("111", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void theChosenKeyboardLabelsTheKeysAndTypes() {
		Create_msg c = open();
		assertEquals("ଂ", c.keys.get(0).getText().toString());
		c.findViewById(R.id.keySelect).performClick();
		// Item 3 of the keyboard chooser sets selectedOption to 3 and relabels the keys. Key 0
		// becomes "`" and key 13 becomes "q".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(3, TransliterationUtils.selectedOption);
		assertEquals("`", c.keys.get(0).getText().toString());
		assertEquals("q", c.keys.get(13).getText().toString());
		c.findViewById(R.id.keyShift).performClick();
		// Shift relabels the existing keys in upper case.
		assertEquals("Q", c.keys.get(13).getText().toString());

		// Focus matters: the keys type into the focused message box.
		c.messageEdit.requestFocus();
		c.keys.get(13).performClick();
		c.findViewById(R.id.keySpace).performClick();
		c.keys.get(14).performClick();
		// Both letters come out in upper case, so shift stays on after a key press rather than
		// applying to one key only.
		assertEquals("Q W", c.messageEdit.getText().toString());
		c.findViewById(R.id.keyBack).performClick();
		assertEquals("Q ", c.messageEdit.getText().toString());

		// the choice is kept for the next compose screen
		TransliterationUtils.selectedOption = 0;
		// SmsManager.getDefault() is one object for the whole run: forget the last test's sends
		sms().clearLastSentTextMessageParams();
		sms().clearLastSentMultipartTextMessageParams();
		// The static option was just set back to 0, yet the new screen still shows option 3's
		// label. The choice is therefore restored from somewhere other than that static field.
		Create_msg next = open();
		assertEquals("`", next.keys.get(0).getText().toString());
	}

	@Test
	public void clearAsksThenNoKeepsAndYesClears() {
		Create_msg c = open();
		c.recipientEdit.setText("111");
		c.messageEdit.setText("Hello");
		c.findViewById(R.id.clearButton).performClick();
		// The negative answer of the confirmation dialog leaves both fields as they were.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("Hello", c.messageEdit.getText().toString());
		assertEquals("111", c.recipientEdit.getText().toString());
		c.findViewById(R.id.clearButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", c.messageEdit.getText().toString());
		assertEquals("", c.recipientEdit.getText().toString());
	}

	@Test
	public void previousOpensTheTypedNumbersMessagesNewestFirst() {
		insertSms("5551", "older", 1000L);
		insertSms("5551", "newer", 2000L);
		// A message from 5552 is stored too, to show that it is left out of the list.
		insertSms("5552", "other", 3000L);
		Create_msg c = open();
		c.recipientEdit.setText("Asha <5551>, 5552");
		c.findViewById(R.id.previousButton).performClick();
		Intent next = shadowOf(c).getNextStartedActivity();
		assertEquals(ShowPreviousMsgActivity.class.getName(), next.getComponent().getClassName());
		ShowPreviousMsgActivity list = Robolectric.buildActivity(ShowPreviousMsgActivity.class, next).setup().get();
		// Only two rows appear, both from 5551, although 5552 is also typed. Only the first
		// recipient's messages are listed, newest date first.
		assertEquals(2, list.messageList.getAdapter().getCount());
		FourFieldItem first = (FourFieldItem) list.messageList.getAdapter().getItem(0);
		assertEquals("newer", first.getMessage());
		assertEquals("5551", first.getPhoneNumber());
		assertEquals("older", ((FourFieldItem) list.messageList.getAdapter().getItem(1)).getMessage());
	}
}
