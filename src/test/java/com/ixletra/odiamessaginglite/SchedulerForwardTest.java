/*
 * Exercises the scheduling and forwarding screens end to end under Robolectric. It types on the
 * on-screen keys, stores the keyboard choices in default preferences, fills the date and time
 * pickers, and checks that the alarm is set and sends the SMS when it fires. It also forwards to
 * typed and picked recipients and checks the stored sent rows, then pages through previous
 * messages. The helpers start each activity and idle the main looper after every click, so posted
 * work finishes before the next step or assertion.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchedulerForwardTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StandIns.register();
		// selectedOption is static and shared, so it is reset to option 0 here; otherwise a layout
		// chosen in an earlier test would change what the keys type.
		TransliterationUtils.selectedOption = 0;
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks run in the given order with an idle after each one, so a shift or delete takes effect
	 * before the next key is pressed.
	 */
	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
			idle();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks the date and time through the real picker dialogs and their OK buttons. */
	private static void pick(SchedulerActivity a, int y, int mo, int d, int h, int mi) {
		// getLatestDialog right after each click returns the picker that click opened. Setting the
		// value and pressing OK fires the same listener a user would.
		click(a, R.id.bt_date);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(y, mo, d);
		date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		click(a, R.id.bt_time);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(h, mi);
		time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * option is the position of the entry in the list dialog that the switch opens.
	 */
	private static void chooseKeyboard(Activity a, int switchId, int option) {
		click(a, switchId);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		idle();
	}

	@Test
	public void schedulerKeysTypeTheirLabelsWithShiftSpaceEnterAndBackspace() {
		SchedulerActivity a = start(SchedulerActivity.class, null);
		EditText box = a.messageBox;
		// Backspace on an empty box must leave it empty.
		click(a, R.id.bt_scheduler_backspace);
		assertEquals("", box.getText().toString());
		// q, then shift, then q gives the key's unshifted and then its shifted character. Shift
		// stays on afterwards, which is why the later sequence presses shift again to get the
		// unshifted character back.
		click(a, R.id.key_scheduler_q, R.id.bt_scheduler_shift, R.id.key_scheduler_q);
		assertEquals("\u0b09\u0b0a", box.getText().toString());
		// With the cursor at position 0, backspace has nothing before it and deletes nothing.
		box.setSelection(0);
		click(a, R.id.bt_scheduler_backspace);
		assertEquals("\u0b09\u0b0a", box.getText().toString());
		box.setSelection(2);
		click(a, R.id.bt_scheduler_backspace, R.id.bt_scheduler_shift, R.id.key_scheduler_q,
				R.id.bt_scheduler_space, R.id.bt_scheduler_enter);
		assertEquals("\u0b09\u0b09 \n", box.getText().toString());
	}

	@Test
	public void schedulerKeyboardChoiceIsKeptUnderPrefKeyboardLayout() {
		chooseKeyboard(start(SchedulerActivity.class, null), R.id.bt_scheduler_keyboard_switch, 3);
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(context.getString(R.string.pref_keyboard_layout), -1));
		// The static option is reset so the new activity has to read layout 3 back from
		// preferences. Under that layout q types q, shift turns on, then w gives W and 7 gives &.
		TransliterationUtils.selectedOption = 0;
		SchedulerActivity again = start(SchedulerActivity.class, null);
		click(again, R.id.key_scheduler_q, R.id.bt_scheduler_shift, R.id.key_scheduler_w, R.id.key_scheduler_7);
		assertEquals("qW&", again.messageBox.getText().toString());
	}

	@Test
	public void schedulerPickersSetTheFieldsAndButtonLabels() {
		SchedulerActivity a = start(SchedulerActivity.class, null);
		pick(a, 2031, 0, 9, 19, 5);
		assertEquals("9-1-2031", text(a, R.id.bt_date));
		assertEquals("19:05", text(a, R.id.bt_time));
		// Month is stored zero-based, giving 2031*10000 + 0*100 + 9, while the button label at 427
		// shows it as 1.
		assertEquals(2031 * 10000 + 9, a.year * 10000 + a.month * 100 + a.dayOfMonth);
		// 19:05 as minutes past midnight: 19*60 + 5 = 1145.
		assertEquals(19 * 60 + 5, a.hour * 60 + a.minute);
	}

	@Test
	public void scheduleNeedsBothFieldsThenSetsTheAlarmShowsItAndSendsWhenItFires() {
		SchedulerActivity a = start(SchedulerActivity.class, null);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
		a.phoneNumberField.setText("5550101");
		// With only the number filled, scheduling is refused with a toast and no alarm is set.
		click(a, R.id.bt_schedule);
		assertEquals("fill all fields", ShadowToast.getTextOfLatestToast());
		assertNull(alarms.getNextScheduledAlarm());

		pick(a, 2031, 0, 9, 19, 5);
		click(a, R.id.key_scheduler_q);
		click(a, R.id.bt_schedule);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Compared at whole seconds, so any leftover milliseconds in the scheduled time don't
		// matter.
		assertEquals(new GregorianCalendar(2031, 0, 9, 19, 5).getTimeInMillis() / 1000,
				alarm.triggerAtTime / 1000);
		Intent shown = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewMesg.class.getName(), shown.getComponent().getClassName());
		ViewMesg view = start(ViewMesg.class, shown);
		assertEquals("5550101 9-1-2031 19:05 \u0b09", text(view, R.id.no_textview) + " "
				+ text(view, R.id.date_textview) + " " + text(view, R.id.time_textview) + " "
				+ text(view, R.id.schedule_message_textview));

		// Fires the alarm by broadcasting the intent saved in its PendingIntent; the receiver then
		// sends the SMS.
		a.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
		idle();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550101", sms.getDestinationAddress());
		assertEquals("\u0b09", sms.getText());
		assertEquals("message scheduled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewMesgForwardOpensForwardMsgWithTheMessageAndCallDials() {
		// ViewMesg reads the number from "no" and the text from "msg".
		Intent in = new Intent(context, ViewMesg.class).putExtra("no", "5550101").putExtra("msg", "hello");
		ViewMesg view = start(ViewMesg.class, in);
		click(view, R.id.forwardbutton);
		Forward_msg fwd = start(Forward_msg.class, shadowOf(view).getNextStartedActivity());
		assertEquals("hello", fwd.messageField.getText().toString());
		click(view, R.id.call_button);
		Intent call = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550101", call.getDataString());
	}

	@Test
	public void forwardKeysTypeAndTheKeyboardChoiceIsKeptUnderSelectedoption() {
		Forward_msg a = start(Forward_msg.class, null);
		// 查键27 is clicked as the keyboard switch. This choice is stored under selectedoption, a
		// different key from the scheduler's layout key.
		chooseKeyboard(a, R.id.查键27, 3);
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(context)
				.getInt(context.getString(R.string.selectedoption), -1));
		// Under option 3, 查键13 types q and 查键40 turns shift on, after which 13 gives Q and 14
		// gives W. Next, 查键25 removes W, 52 adds a space and 39 adds a newline.
		click(a, R.id.查键13, R.id.查键40, R.id.查键13, R.id.查键14);
		assertEquals("qQW", a.messageField.getText().toString());
		click(a, R.id.查键25, R.id.查键52, R.id.查键39);
		assertEquals("qQ \n", a.messageField.getText().toString());
		a.messageField.setSelection(0);
		click(a, R.id.查键25);
		assertEquals("qQ \n", a.messageField.getText().toString());
	}

	@Test
	public void forwardKeysTypeLaAndAmpersandAndPutTheCursorAfterAWholeCluster() {
		Forward_msg a = start(Forward_msg.class, null);
		chooseKeyboard(a, R.id.查键27, 2);
		// Types one character under option 2, then switches to option 3 and types & between two
		// shift presses.
		click(a, R.id.查键23);
		chooseKeyboard(a, R.id.查键27, 3);
		click(a, R.id.查键40, R.id.查键7, R.id.查键40);
		assertEquals("\u0b32&", a.messageField.getText().toString());
		chooseKeyboard(a, R.id.查键27, 1);
		click(a, R.id.查键40);
		// The expected text is read from the key labels. Both labels must follow in order, so the
		// cursor has to land after the whole multi-character cluster rather than inside it.
		String cluster = text(a, R.id.查键5), next = text(a, R.id.查键13);
		click(a, R.id.查键5, R.id.查键13);
		assertEquals("\u0b32&" + cluster + next, a.messageField.getText().toString());
	}

	/**
	 * Real down and up key events pass through the field's key handling, as typing would.
	 */
	private static void type(EditText field, int... keys) {
		for (int key : keys) {
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
	}

	/** "address:body;" for each stored sent message, oldest first. */
	private String sentRows() {
		// Sorted by _id, so rows come back in insertion order.
		Cursor c = context.getContentResolver().query(Uri.parse("content://sms/sent"),
				new String[] { "address", "body" }, null, null, "_id");
		StringBuilder sent = new StringBuilder();
		while (c.moveToNext())
			sent.append(c.getString(0)).append(':').append(c.getString(1)).append(';');
		c.close();
		return sent.toString();
	}

	@Test
	public void forwardTypedNumbersTakeBackADeletedDigitAndGoPastTwenty() {
		Forward_msg a = start(Forward_msg.class, new Intent().putExtra("message", "hi"));
		// 5, 0, 9, delete, 1 leaves 501. Twenty more ",7" pairs make 21 recipients, and each one
		// is stored as its own sent row.
		type(a.recipientField, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_DEL,
				KeyEvent.KEYCODE_1);
		for (int i = 0; i < 20; i++)
			type(a.recipientField, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_7);
		click(a, R.id.optionbuttonone);
		assertEquals("501:hi;" + "7:hi;".repeat(20), sentRows());
	}

	@Test
	public void forwardSendsToATypedNumberAndAPickedContactAndStoresThemAsSent() {
		ContentValues contact = new ContentValues();
		contact.put("display_name", "Asha");
		contact.put("number", "5550202");
		// The insert returns the contact's URI, which is later handed back as the picker's result.
		Uri picked = context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
		Forward_msg a = start(Forward_msg.class, new Intent().putExtra("message", "hello"));
		// The trailing comma closes 501 so the picked contact becomes a separate recipient.
		type(a.recipientField, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_COMMA);
		click(a, R.id.optiontbuttontwo);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Acts as the contact picker returning OK with that URI. The field then shows the name,
		// while 5550202 is the number that is sent.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		idle();
		assertTrue(a.recipientField.getText().toString().endsWith(" Asha"));
		click(a, R.id.optionbuttonone);

		assertEquals("5550202", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams()
				.getDestinationAddress());
		assertEquals("501:hello;5550202:hello;", sentRows());
		// Both fields are empty after sending.
		assertEquals("", a.recipientField.getText().toString() + a.messageField.getText());
	}

	@Test
	public void previousMessagesListOpensOneAtATimeWithPreviousNextCallAndSpeak() {
		ArrayList<FourFieldItem> items = new ArrayList<FourFieldItem>();
		// Constructor order is message, date, number, time, the same order the row's four views
		// are read at 567.
		items.add(new FourFieldItem("first", "01-02-2024", "5550101", "10:00 AM"));
		items.add(new FourFieldItem("second", "02-02-2024", "5550202", "11:00 AM"));
		ShowPreviousMsgActivity list = start(ShowPreviousMsgActivity.class,
				new Intent().putExtra("prevMsg", items));
		ListView lv = (ListView) list.findViewById(R.id.temp_listView);
		shadowOf(lv).populateItems();
		View row = lv.getChildAt(1);
		assertEquals("second 02-02-2024 5550202 11:00 AM", text(row, R.id.nameUserContact) + " "
				+ text(row, R.id.lastName) + " " + text(row, R.id.numberUserContact) + " " + text(row, R.id.address));
		lv.performItemClick(row, 1, 1);
		ShowUserPrevNextMsgActivity one = start(ShowUserPrevNextMsgActivity.class,
				shadowOf(list).getNextStartedActivity());
		assertEquals("second", text(one, R.id.prev_msg_no_text_view));
		// Next on the last item and previous on the first item both leave the text unchanged, so
		// paging stops at each end.
		click(one, R.id.prev_msg_no_next_button);
		assertEquals("second", text(one, R.id.prev_msg_no_text_view));
		click(one, R.id.prev_msg_no_prev_button);
		assertEquals("first", text(one, R.id.prev_msg_no_text_view));
		click(one, R.id.prev_msg_no_prev_button);
		assertEquals("first", text(one, R.id.prev_msg_no_text_view));

		click(one, R.id.call_button);
		assertEquals("tel:5550101", shadowOf(one).getNextStartedActivity().getDataString());
		// No shared speech engine (the splash never ran): Speak leaves the screen standing.
		SplashScreenActivity.tts = null;
		click(one, R.id.prev_msg_no_audio_button);
		SplashScreenActivity.tts = new TextToSpeech(context, null);
		click(one, R.id.prev_msg_no_audio_button);
		assertTrue(shadowOf(SplashScreenActivity.tts).getLastSpokenText().contains("5550101"));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
