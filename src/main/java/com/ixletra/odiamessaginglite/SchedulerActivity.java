/*
 * Runs a screen where the user types a phone number and a message on an on-screen keyboard made of
 * Button views, then picks a date and time. The keyboard has four layouts and a shifted form of
 * each, and it switches between them by rewriting the button labels. onCreate binds every key to
 * this activity as its click listener, restores the chosen layout index from the default
 * SharedPreferences into the static TransliterationUtils, applies that layout and sets the one
 * TransliterationUtils flag that the shift key later reads. Each key press inserts the key's current
 * label at the message cursor, while enter, space and backspace also work on a separate
 * StringBuilder. The date and time buttons open picker dialogs seeded from fields set in onCreate,
 * and a nested BroadcastReceiver sends the message text as an SMS.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimerTask;

/**
 * The activity is its own OnClickListener, so a single onClick switch handles every key, the
 * picker buttons, the schedule button and the keyboard chooser, dispatching on the clicked view's
 * id.
 */
public class SchedulerActivity extends Activity implements OnClickListener {

	TimerTask scheduledTask = null;
	AutoCompleteTextView phoneNumberField;
	Button dateButton, timeButton, scheduleButton;
	EditText messageBox;
	/**
	 * These are the picker seed values. month uses Calendar's zero-based numbering, so 0 is the
	 * first month, and hour is on the 24-hour scale taken from HOUR_OF_DAY.
	 */
	int year, month, dayOfMonth, hour, minute;
	/**
	 * onCreate loads this font once from the app's assets and applies it to every labelled key and
	 * to the message box, so the layout labels and the typed text render with the same glyphs.
	 */
	Typeface typeface;
	/**
	 * The character keys, named after the QWERTY position they occupy. A key's text is both the
	 * label shown and exactly what a press inserts, and a key with an empty label does nothing
	 * when pressed.
	 */
	Button keyGrave, key1, key2, key3, key4, key5, key6, key7, key8, key9, key0,
			keyMinus, keyEquals, keyQ, keyW, keyE, keyR, keyT, keyY, keyU, keyI,
			keyO, keyP, keyLeftBracket, keyRightBracket, keyA, keyS, keyD,
			keyF, keyG, keyH, keyJ, keyK, keyL, keySemicolon, keyQuote,
			keyBackslash, keyZ, keyX, keyC, keyV, keyB, keyN, keyM, keyComma,
			keyPeriod, keySlash;
	/**
	 * The action keys show icons instead of text. They get no typeface, and dedicated onClick
	 * cases handle their clicks instead of inserting a label.
	 */
	ImageButton enterButton, shiftButton, backspaceButton, spaceButton,
			keyboardSwitchButton;
	String pendingText = null;
	/**
	 * A separate text buffer that enter, space and backspace edit. Enter and backspace replace the
	 * whole message box with this buffer, while the character keys go through insertText and
	 * change only the box; MessageTextWatcher2 copies every change of the box back into it.
	 */
	StringBuilder typedText = new StringBuilder();

	/**
	 * True while a shifted label set is on screen. Only the shift handler flips it, and it picks
	 * which label set to write from whichever TransliterationUtils flag is true.
	 */
	boolean shifted = false;

	/**
	 * The entries of the keyboard chooser. Each name's index is the value kept in
	 * TransliterationUtils.selectedOption, so the order must match the branches for 0 to 3 in
	 * applyKeyboardSelection and onCreate, and the array length sets the upper bound on the
	 * restored preference.
	 */
	String[] keyboardNames = { "Easy Keyboard", "Inscript Keyboard",
			"Alphabetic Keyboard", "English Keyboard" };

	/**
	 * Splices label into the message at the selection start and puts the cursor just after it. For
	 * example, text "ab" with the cursor at 1 and label "XY" becomes "aXYb" with the cursor at 3. Only
	 * the start index is used, so any selected range stays in place and label goes in front of it. A
	 * multi-character label moves the cursor forward by its full length.
	 */
	private void insertText(String label) {
		String message = messageBox.getText().toString();
		int cursorPosition = messageBox.getSelectionStart();
		message = message.substring(0, cursorPosition) + label
				+ message.substring(cursorPosition);
		messageBox.setText(message);
		messageBox.setSelection(cursorPosition + label.length());
	}

	/**
	 * Writes the unshifted labels for option 0 onto every key. The shift handler calls this again
	 * to leave its shifted set, so every key changed there must also get a label here, or that key
	 * keeps its shifted text.
	 */
	private void applyEasyKeyboardLayout() {
		keyGrave.setText("\u0b02");
		key1.setText("\u0b67");
		key2.setText("\u0b68");
		key3.setText("\u0b69");
		key4.setText("\u0b6a");
		key5.setText("\u0b6b");
		key6.setText("\u0b6c");
		key7.setText("\u0b6d");
		key8.setText("\u0b6e");
		key9.setText("\u0b6f");
		key0.setText("\u0b66");

		keyMinus.setText("_");
		keyEquals.setText("=");
		keyQ.setText("\u0b09");
		keyW.setText("\u0b07");
		keyE.setText("\u0b47");
		keyR.setText("\u0b30");
		keyT.setText("\u0b24");
		keyY.setText("\u0b5f");
		keyU.setText("\ufffd?");
		keyI.setText("\u0b3f");
		keyO.setText("\u0b4b");
		keyP.setText("\u0b2a");

		keyLeftBracket.setText("\ufffd?");
		keyRightBracket.setText("\u0b13");
		keyA.setText("\u0b3e");
		keyS.setText("\u0b38");
		keyD.setText("\u0b26");
		keyF.setText("\u0b37");
		keyG.setText("\u0b17");
		keyH.setText("\u0b39");
		keyJ.setText("\u0b1c");
		keyK.setText("\u0b15");
		keyL.setText("\u0b32");

		keySemicolon.setText(";");
		keyQuote.setText("'");
		// The empty label makes this key do nothing in this layout, because onClick skips keys
		// whose text is empty.
		keyBackslash.setText("");

		keyZ.setText("\u0b1f");
		keyX.setText("\u0b21");
		keyC.setText("\u0b1a");
		keyV.setText("\ufffd?");
		keyB.setText("\u0b2c");
		keyN.setText("\u0b28");
		keyM.setText("\u0b2e");

		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("\u0964");
	}

	/**
	 * Writes plain lowercase Latin letters, digits and ASCII punctuation for option 3. The shift
	 * handler also calls this when shift is released while option 3 is active.
	 */
	private void applyEnglishKeyboardLayout() {
		keyGrave.setText("`");
		key1.setText("1");
		key2.setText("2");
		key3.setText("3");
		key4.setText("4");
		key5.setText("5");
		key6.setText("6");
		key7.setText("7");
		key8.setText("8");
		key9.setText("9");
		key0.setText("0");

		keyMinus.setText("-");
		keyEquals.setText("=");
		keyQ.setText("q");
		keyW.setText("w");
		keyE.setText("e");
		keyR.setText("r");
		keyT.setText("t");
		keyY.setText("y");
		keyU.setText("u");
		keyI.setText("i");
		keyO.setText("o");
		keyP.setText("p");
		keyLeftBracket.setText("[");
		keyRightBracket.setText("]");

		keyA.setText("a");
		keyS.setText("s");
		keyD.setText("d");
		keyF.setText("f");
		keyG.setText("g");
		keyH.setText("h");
		keyJ.setText("j");
		keyK.setText("k");
		keyL.setText("l");
		keySemicolon.setText(";");
		keyQuote.setText("'");
		// The Java literal "\\" is a single backslash, so this key inserts one character.
		keyBackslash.setText("\\");

		keyZ.setText("z");
		keyX.setText("x");
		keyC.setText("c");
		keyV.setText("v");
		keyB.setText("b");
		keyN.setText("n");
		keyM.setText("m");

		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("/");
	}

	/**
	 * Writes the labels for option 1. The grave, backslash and Z keys stay empty, so they insert
	 * nothing here, and the shifted set for this option leaves them empty as well.
	 */
	private void applyInscriptKeyboardLayout() {
		keyGrave.setText("");
		key1.setText("\u0b67");
		key2.setText("\u0b68");
		key3.setText("\u0b69");
		key4.setText("\u0b6a");
		key5.setText("\u0b6b");
		key6.setText("\u0b6c");
		key7.setText("\u0b6d");
		key8.setText("\u0b6e");
		key9.setText("\u0b6f");
		key0.setText("\u0b66");

		keyMinus.setText("-");
		keyEquals.setText("\u0b43");
		keyQ.setText("\u0b4c");
		keyW.setText("\u0b48");
		keyE.setText("\u0b3e");
		keyR.setText("\u0b40");
		keyT.setText("\u0b42");
		keyY.setText("\u0b2c");
		keyU.setText("\u0b39");
		keyI.setText("\u0b17");
		keyO.setText("\u0b26");
		keyP.setText("\u0b1c");
		keyLeftBracket.setText("\u0b21");
		keyRightBracket.setText("\u0b3c");

		keyA.setText("\u0b4b");
		keyS.setText("\u0b47");
		keyD.setText("\ufffd?");
		keyF.setText("\u0b3f");
		keyG.setText("\ufffd?");
		keyH.setText("\u0b2a");
		keyJ.setText("\u0b30");
		keyK.setText("\u0b15");
		keyL.setText("\u0b24");
		keySemicolon.setText("\u0b1a");
		keyQuote.setText("\u0b1f");
		keyBackslash.setText("");

		keyZ.setText("");
		keyX.setText("\u0b02");
		keyC.setText("\u0b2e");
		keyV.setText("\u0b28");
		keyB.setText("\u0b71");
		keyN.setText("\u0b32");
		keyM.setText("\u0b38");

		keyComma.setText(",");
		keyPeriod.setText(".");
		keySlash.setText("\u0b5f");
	}

	/**
	 * Writes the labels for option 2, which put a character on every position, including the digit
	 * row and the punctuation keys. ASCII symbols such as parentheses and the colon appear only in
	 * this option's shifted set.
	 */
	private void applyAlphabeticKeyboardLayout() {
		keyGrave.setText("\u0b3e");
		key1.setText("\u0b3f");
		key2.setText("\u0b40");
		key3.setText("\u0b15");
		key4.setText("\u0b16");
		key5.setText("\u0b17");
		key6.setText("\u0b18");
		key7.setText("\u0b19");
		key8.setText("\u0b2a");
		key9.setText("\u0b2b");
		key0.setText("\u0b2c");

		keyMinus.setText("\u0b2d");
		keyEquals.setText("\u0b2e");
		keyQ.setText("\ufffd?");
		keyW.setText("\u0b42");
		keyE.setText("\u0b43");
		keyR.setText("\u0b1a");
		keyT.setText("\u0b1b");
		keyY.setText("\u0b1c");
		keyU.setText("\ufffd?");
		keyI.setText("\u0b1e");
		keyO.setText("\u0b5f");
		keyP.setText("\u0b30");

		keyLeftBracket.setText("\u0b32");
		keyRightBracket.setText("\u0b33");
		keyA.setText("\u0b47");

		keyS.setText("\u0b48");
		keyD.setText("\u0b1f");
		keyF.setText("\u0b20");
		keyG.setText("\u0b21");
		keyH.setText("\u0b22");
		keyJ.setText("\u0b23");
		keyK.setText("\u0b71");
		keyL.setText("\u0b36");

		keySemicolon.setText("\u0b37");
		keyQuote.setText("\u0b38");
		keyBackslash.setText("\u0b4b");

		keyZ.setText("\u0b4c");
		keyX.setText("\u0b24");
		keyC.setText("\u0b25");
		keyV.setText("\u0b26");
		keyB.setText("\u0b27");
		keyN.setText("\u0b28");
		keyM.setText("\u0b39");

		keyComma.setText("\u0b05");
		keyPeriod.setText("\ufffd?");
		keySlash.setText("\u0964");
	}

	/**
	 * Saves TransliterationUtils.selectedOption and applies it. The new choice must already be in that
	 * static field, because this method reads the field and takes no parameter. commit writes
	 * synchronously on the calling thread, and its boolean result is ignored. Any value outside 0
	 * to 3 is still saved but matches no branch, so the labels and flags stay as they were.
	 * onCreate repeats the same branch table, so the two copies must be changed together.
	 */
	public final void applyKeyboardSelection() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				SchedulerActivity.this).edit();
		editor.putInt(getString(R.string.pref_keyboard_layout), TransliterationUtils.selectedOption);
		editor.commit();
		// The chosen layout comes up unshifted, so shift and its icon start unshifted too.
		shifted = false;
		shiftButton.setImageResource(R.drawable.easy_keyboard_unshift);

		// Maps each option to a flag: 0 sets easyKeyboardShown, 1 sets inscriptKeyboardShown, 2 sets
		// alphabeticKeyboardShown and 3 sets englishKeyboardShown. The shift key depends on exactly one of them being
		// true, because its four checks run in sequence and two true flags would toggle shifted
		// twice in one press.
		if (TransliterationUtils.selectedOption == 0) {
			applyEasyKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 1) {
			applyInscriptKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 2) {
			applyAlphabeticKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = true;
		} else if (TransliterationUtils.selectedOption == 3) {
			applyEnglishKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = true;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}
	}

	@Override
	public void onClick(View v) {
		// Every key, action button and picker button registered in onCreate sends its click here.
		// The view id alone decides the action, so two views that share an id would behave the
		// same.
		switch (v.getId()) {
		case R.id.bt_date:
			// The dialog is seeded from the year, month and dayOfMonth fields, with month
			// zero-based as both Calendar and DatePickerDialog use it. DateSetListener receives
			// the confirmed choice.
			new DatePickerDialog(this, new DateSetListener(this), year, month,
					dayOfMonth).show();
			break;
		case R.id.bt_time:
			// The final false asks for the 12-hour view. TimePickerDialog still takes the hour on
			// the 0 to 23 scale, which matches the HOUR_OF_DAY value stored in hour.
			new TimePickerDialog(this, new TimeSetListener(this), hour, minute,
					false).show();
			break;

		case R.id.bt_schedule:
			// Any exception raised while reading the two fields is printed and swallowed, so this
			// check never ends the activity.
			try {
				// warn unless both the number and the message are filled in
				if (!((phoneNumberField.getText().toString().length() != 0 && messageBox
						.getText().toString() == null)
						|| (!phoneNumberField.getText().toString().trim()
								.equals("") && !messageBox.getText().toString()
								.trim().equals("")))) {
					// Trimming means a field holding only spaces counts as empty. For example, the
					// number "  " with any message shows this toast.
					Toast.makeText(this, "fill all fields", Toast.LENGTH_SHORT)
							.show();

				} else {
					// The first schedule registers an AlarmReceiver holding this screen; the alarm
					// broadcasts to it at the picked date and time (a new schedule replaces it).
					String action = getPackageName() + ".SCHEDULED_SMS";
					if (!scheduled) {
						AlarmReceiver receiver = new AlarmReceiver();
						receiver.activity = this;
						registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
						scheduled = true;
					}
					calendar.set(year, month, dayOfMonth, hour, minute, 0);
					((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
							calendar.getTimeInMillis(), PendingIntent.getBroadcast(this, 0,
									new Intent(action).setPackage(getPackageName()),
									PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
					// ViewMesg shows what was scheduled: number, date, time and text.
					startActivity(new Intent(this, ViewMesg.class).putExtra("no", phoneNumberField.getText().toString())
							.putExtra("date", dateButton.getText().toString()).putExtra("time", String.format("%02d:%02d", hour, minute))
							.putExtra("msg", messageBox.getText().toString()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bt_scheduler_keyboard_switch:
			// Opens a single-choice list with the current option already checked.
			// KeyboardChoiceListener receives the user's selection.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Keyboard");
			builder.setSingleChoiceItems(keyboardNames, TransliterationUtils.selectedOption,
					new KeyboardChoiceListener(this)).show();
			break;
		case R.id.bt_scheduler_shift:
			// Each of the four blocks below toggles one option's keys between shifted and
			// unshifted labels, and the TransliterationUtils flag that is true chooses the block. The
			// shiftButton icon changes together with shifted, so the icon always shows which set
			// is active.
			if (shifted == false && TransliterationUtils.easyKeyboardShown == true) {

				shifted = true;
				shiftButton.setImageResource(R.drawable.easy_keyboard_shift);

				// The shifted set for option 0. keyBackslash is not rewritten, so it keeps the
				// empty label from applyEasyKeyboardLayout and does nothing in both states.
				keyGrave.setText("\ufffd?");
				key1.setText("!");
				key2.setText("\u20b9");
				key3.setText("%");
				key4.setText("\u0b3c");
				key5.setText("\u0b60");
				key6.setText("\u0b0b");
				key7.setText("(");
				key8.setText(")");
				key9.setText("/");
				key0.setText("*");

				keyMinus.setText("-");
				keyEquals.setText("+");
				keyQ.setText("\u0b0a");
				keyW.setText("\u0b08");
				keyE.setText("\u0b48");
				keyR.setText("\u0b43");
				keyT.setText("\u0b25");
				keyY.setText("\u0b2f");
				keyU.setText("\u0b42");
				keyI.setText("\u0b40");
				keyO.setText("\u0b4c");
				keyP.setText("\u0b2b");
				keyLeftBracket.setText("\ufffd?");
				keyRightBracket.setText("\u0b14");

				keyA.setText("\u0b05");
				keyS.setText("\u0b36");
				keyD.setText("\u0b27");
				keyF.setText("\u0b06");
				keyG.setText("\u0b18");
				keyH.setText("\u0b19");
				keyJ.setText("\ufffd?");
				keyK.setText("\u0b16");
				keyL.setText("\u0b33");

				keySemicolon.setText(":");
				keyQuote.setText("\"");

				keyZ.setText("\u0b20");
				keyX.setText("\u0b22");
				keyC.setText("\u0b1b");
				keyV.setText("\u0b71");
				keyB.setText("\u0b2d");
				keyN.setText("\u0b23");
				keyM.setText("\u0b1e");

				keyComma.setText(",");
				keyPeriod.setText(".");
				keySlash.setText("?");

			} else if (shifted == true && TransliterationUtils.easyKeyboardShown == true) {

				// Releasing shift restores the option 0 labels all at once instead of undoing each
				// shifted write.
				shifted = false;
				shiftButton.setImageResource(R.drawable.easy_keyboard_unshift);
				applyEasyKeyboardLayout();
			}

			// This check runs after the block above may already have changed shifted. That is why
			// only one flag may be true: with easyKeyboardShown false, this block sees shifted
			// unchanged.
			if (shifted == false && TransliterationUtils.englishKeyboardShown == true) {

				shifted = true;
				shiftButton.setImageResource(R.drawable.easy_keyboard_shift);

				// The shifted set for option 3: capital letters and the symbols that share the
				// digit and punctuation keys. Releasing shift calls applyEnglishKeyboardLayout to
				// restore the lowercase set.
				keyGrave.setText("~");
				key1.setText("!");
				key2.setText("@");
				key3.setText("#");
				key4.setText("$");
				key5.setText("%");
				key6.setText("^");
				key7.setText("&");
				key8.setText("*");
				key9.setText("(");
				key0.setText(")");

				keyMinus.setText("_");
				keyEquals.setText("+");
				keyQ.setText("Q");
				keyW.setText("W");
				keyE.setText("E");
				keyR.setText("R");
				keyT.setText("T");
				keyY.setText("Y");
				keyU.setText("U");
				keyI.setText("I");
				keyO.setText("O");
				keyP.setText("P");

				keyLeftBracket.setText("{");
				keyRightBracket.setText("}");
				keyA.setText("A");
				keyS.setText("S");
				keyD.setText("D");
				keyF.setText("F");
				keyG.setText("G");
				keyH.setText("H");
				keyJ.setText("J");
				keyK.setText("K");
				keyL.setText("L");

				keySemicolon.setText(":");
				keyQuote.setText("\"");
				keyBackslash.setText("|");

				keyZ.setText("Z");
				keyX.setText("X");
				keyC.setText("C");
				keyV.setText("V");
				keyB.setText("B");
				keyN.setText("N");
				keyM.setText("M");

				keyComma.setText("<");
				keyPeriod.setText(">");
				keySlash.setText("?");

			} else if (shifted == true && TransliterationUtils.englishKeyboardShown == true) {

				shifted = false;
				shiftButton.setImageResource(R.drawable.easy_keyboard_unshift);
				applyEnglishKeyboardLayout();
			}

			// The shifted set for option 1. Several keys get labels of more than one character, so
			// a single press inserts the whole sequence, and insertText moves the cursor forward
			// by the label's full length.
			if (shifted == false && TransliterationUtils.inscriptKeyboardShown == true) {
				shifted = true;
				shiftButton.setImageResource(R.drawable.easy_keyboard_shift);

				// Keys left empty in this set do nothing while shift is on.
				keyGrave.setText("");
				key1.setText("");
				key2.setText("");
				key3.setText("\ufffd?\u0b30");
				key4.setText("\u0b30\ufffd?");
				key5.setText("\u0b1c\ufffd?\u0b1e");
				key6.setText("\u0b24\ufffd?\u0b30");
				key7.setText("\u0b15\ufffd?\u0b37");
				key8.setText("\u0b36\ufffd?\u0b30");
				key9.setText("(");
				key0.setText(")");

				keyMinus.setText("\u0b03");
				keyEquals.setText("\u0b0b");
				keyQ.setText("\u0b14");
				keyW.setText("\ufffd?");
				keyE.setText("\u0b06");
				keyR.setText("\u0b08");
				keyT.setText("\u0b0a");
				keyY.setText("\u0b2d");
				keyU.setText("\u0b19");
				keyI.setText("\u0b18");
				keyO.setText("\u0b27");
				keyP.setText("\ufffd?");
				keyLeftBracket.setText("\u0b22");
				keyRightBracket.setText("\u0b1e");

				keyA.setText("\u0b13");
				keyS.setText("\ufffd?");
				keyD.setText("\u0b05");
				keyF.setText("\u0b07");
				keyG.setText("\u0b09");
				keyH.setText("\u0b2b");
				keyJ.setText("");
				keyK.setText("\u0b16");
				keyL.setText("\u0b25");
				keySemicolon.setText("\u0b1b");
				keyQuote.setText("\u0b20");
				keyBackslash.setText("");

				keyZ.setText("");
				keyX.setText("\ufffd?");
				keyC.setText("\u0b23");
				keyV.setText("");
				keyB.setText("");
				keyN.setText("\u0b33");
				keyM.setText("\u0b36");
				keyComma.setText("\u0b37");
				keyPeriod.setText("\u0964");
				keySlash.setText("\u0b2f");

			} else if (shifted == true && TransliterationUtils.inscriptKeyboardShown == true) {
				shifted = false;
				shiftButton.setImageResource(R.drawable.easy_keyboard_unshift);
				applyInscriptKeyboardLayout();
			}

			// The shifted set for option 2. It supplies the ASCII punctuation and arithmetic
			// symbols that the unshifted alphabetic set lacks.
			if (shifted == false && TransliterationUtils.alphabeticKeyboardShown == true) {
				shifted = true;
				shiftButton.setImageResource(R.drawable.easy_keyboard_shift);

				keyGrave.setText("\u0b06");
				key1.setText("\u0b07");
				key2.setText("\u0b08");
				key3.setText("\u0b67");
				key4.setText("\u0b68");
				key5.setText("\u0b69");
				key6.setText("\u0b6a");
				key7.setText("\u0b6b");
				key8.setText("\u0b6c");
				key9.setText("\u0b6d");
				key0.setText("\u0b6e");

				keyMinus.setText("\u0b6f");
				keyEquals.setText("\u0b66");
				keyQ.setText("\u0b09");
				keyW.setText("\u0b0a");
				keyE.setText("\u0b0b");
				keyR.setText("\u0b60");
				keyT.setText("!");
				keyY.setText("%");
				keyU.setText("\u20b9");
				keyI.setText("=");
				keyO.setText("-");
				keyP.setText("+");

				keyLeftBracket.setText("*");
				keyRightBracket.setText("/");
				keyA.setText("\ufffd?");
				keyS.setText("\ufffd?");
				keyD.setText("");
				keyF.setText("");
				keyG.setText("");
				keyH.setText("(");
				keyJ.setText(")");
				keyK.setText(":");
				keyL.setText(";");

				keySemicolon.setText("'");
				keyQuote.setText("\"");
				keyBackslash.setText("\u0b13");

				keyZ.setText("\u0b14");
				keyX.setText("\u0b15\ufffd?\u0b37");
				keyC.setText("\u0b1c\ufffd?\u0b1e");
				keyV.setText("\u0b3c");
				keyB.setText("\u0b02");
				keyN.setText("\ufffd?");
				keyM.setText("\u0b03");

				keyComma.setText(",");
				keyPeriod.setText(".");
				keySlash.setText("?");
			} else if (shifted == true && TransliterationUtils.alphabeticKeyboardShown == true) {

				shifted = false;
				shiftButton.setImageResource(R.drawable.easy_keyboard_unshift);
				applyAlphabeticKeyboardLayout();
			}

			break;
		// Appends a newline to typedText, replaces the box content with that buffer and moves the
		// cursor to its end. The newline therefore always becomes the last character shown,
		// wherever the cursor was before.
		case R.id.bt_scheduler_enter:
			typedText.append("\n");
			messageBox.setText(typedText.toString());
			messageBox.setSelection(messageBox.getText().length());
			break;
		case R.id.bt_scheduler_backspace:
			// The two checks keep curPos - 1 at zero or above, so backspace does nothing at the
			// start of the text. The index comes from the box's selection end but is applied to
			// typedText, so typedText must hold at least curPos characters, or deleteCharAt throws
			// StringIndexOutOfBoundsException. For example, a selection end of 3 removes typedText
			// index 2 and puts the cursor at 2.
			if (messageBox.getText().length() > 0) {
				if (messageBox.getSelectionEnd() > 0) {
					int curPos = messageBox.getSelectionEnd();
					typedText.deleteCharAt(curPos - 1);
					messageBox.setText(typedText.toString());
					messageBox.setSelection(curPos - 1);
				}
			}
			break;
		case R.id.bt_scheduler_space:
			// Space is the one key that edits both texts: it appends to the end of typedText and
			// also inserts at the box cursor through insertText.
			typedText.append(" ");
			insertText(" ");
			break;
		// Each character key inserts its button's current label, which depends on the active
		// option and shift state, and skips an empty label so blank keys do nothing. The cases are
		// independent, so their order does not matter.
		case R.id.key_scheduler_quote:
			if (!keyQuote.getText().toString().equals(""))
				insertText(keyQuote.getText().toString());
			break;
		case R.id.key_scheduler_semicolon:
			if (!keySemicolon.getText().toString().equals(""))
				insertText(keySemicolon.getText().toString());
			break;
		case R.id.key_scheduler_l:
			if (!keyL.getText().toString().equals(""))
				insertText(keyL.getText().toString());
			break;
		case R.id.key_scheduler_k:
			if (!keyK.getText().toString().equals(""))
				insertText(keyK.getText().toString());
			break;
		case R.id.key_scheduler_j:
			if (!keyJ.getText().toString().equals(""))
				insertText(keyJ.getText().toString());
			break;
		case R.id.key_scheduler_h:
			if (!keyH.getText().toString().equals(""))
				insertText(keyH.getText().toString());
			break;
		case R.id.key_scheduler_g:
			if (!keyG.getText().toString().equals(""))
				insertText(keyG.getText().toString());
			break;
		case R.id.key_scheduler_f:
			if (!keyF.getText().toString().equals(""))
				insertText(keyF.getText().toString());
			break;
		case R.id.key_scheduler_d:
			if (!keyD.getText().toString().equals(""))
				insertText(keyD.getText().toString());
			break;
		case R.id.key_scheduler_s:
			if (!keyS.getText().toString().equals(""))
				insertText(keyS.getText().toString());
			break;
		case R.id.key_scheduler_a:
			if (!keyA.getText().toString().equals(""))
				insertText(keyA.getText().toString());
			break;
		case R.id.key_scheduler_right_bracket:
			if (!keyRightBracket.getText().toString().equals(""))
				insertText(keyRightBracket.getText().toString());
			break;
		case R.id.key_scheduler_left_bracket:
			if (!keyLeftBracket.getText().toString().equals(""))
				insertText(keyLeftBracket.getText().toString());
			break;
		case R.id.key_scheduler_p:
			if (!keyP.getText().toString().equals(""))
				insertText(keyP.getText().toString());
			break;
		case R.id.key_scheduler_o:
			if (!keyO.getText().toString().equals(""))
				insertText(keyO.getText().toString());
			break;
		case R.id.key_scheduler_i:
			if (!keyI.getText().toString().equals(""))
				insertText(keyI.getText().toString());
			break;
		case R.id.key_scheduler_u:
			if (!keyU.getText().toString().equals(""))
				insertText(keyU.getText().toString());
			break;
		case R.id.key_scheduler_y:
			if (!keyY.getText().toString().equals(""))
				insertText(keyY.getText().toString());
			break;
		case R.id.key_scheduler_t:
			if (!keyT.getText().toString().equals(""))
				insertText(keyT.getText().toString());
			break;
		case R.id.key_scheduler_r:
			if (!keyR.getText().toString().equals(""))
				insertText(keyR.getText().toString());
			break;
		case R.id.key_scheduler_e:
			if (!keyE.getText().toString().equals(""))
				insertText(keyE.getText().toString());
			break;

		case R.id.key_scheduler_w:
			if (!keyW.getText().toString().equals(""))
				insertText(keyW.getText().toString());
			break;
		case R.id.key_scheduler_q:
			if (!keyQ.getText().toString().equals(""))
				insertText(keyQ.getText().toString());
			break;
		case R.id.key_scheduler_equals:
			if (!keyEquals.getText().toString().equals(""))
				insertText(keyEquals.getText().toString());
			break;
		case R.id.key_scheduler_minus:
			if (!keyMinus.getText().toString().equals(""))
				insertText(keyMinus.getText().toString());
			break;
		case R.id.key_scheduler_0:
			if (!key0.getText().toString().equals(""))
				insertText(key0.getText().toString());
			break;
		case R.id.key_scheduler_9:
			if (!key9.getText().toString().equals(""))
				insertText(key9.getText().toString());
			break;
		case R.id.key_scheduler_8:
			if (!key8.getText().toString().equals(""))
				insertText(key8.getText().toString());
			break;
		case R.id.key_scheduler_7:
			if (!key7.getText().toString().equals(""))
				insertText(key7.getText().toString());
			break;
		case R.id.key_scheduler_6:
			if (!key6.getText().toString().equals(""))
				insertText(key6.getText().toString());
			break;
		case R.id.key_scheduler_5:
			if (!key5.getText().toString().equals(""))
				insertText(key5.getText().toString());
			break;
		case R.id.key_scheduler_4:
			if (!key4.getText().toString().equals(""))
				insertText(key4.getText().toString());
			break;
		case R.id.key_scheduler_3:
			if (!key3.getText().toString().equals(""))
				insertText(key3.getText().toString());
			break;
		case R.id.key_scheduler_2:
			if (!key2.getText().toString().equals(""))
				insertText(key2.getText().toString());
			break;
		case R.id.key_scheduler_1:
			if (!key1.getText().toString().equals(""))
				insertText(key1.getText().toString());
			break;
		case R.id.key_scheduler_grave:
			if (!keyGrave.getText().toString().equals(""))
				insertText(keyGrave.getText().toString());
			break;

		// The bottom-row keys follow the same rule, so switching layouts changes what comma,
		// period and slash insert without any change here.
		case R.id.key_scheduler_comma:
			if (!keyComma.getText().toString().equals(""))
				insertText(keyComma.getText().toString());
			break;
		case R.id.key_scheduler_period:
			if (!keyPeriod.getText().toString().equals(""))
				insertText(keyPeriod.getText().toString());
			break;
		case R.id.key_scheduler_slash:
			if (!keySlash.getText().toString().equals(""))
				insertText(keySlash.getText().toString());
			break;
		case R.id.key_scheduler_m:
			if (!keyM.getText().toString().equals(""))
				insertText(keyM.getText().toString());
			break;
		case R.id.key_scheduler_n:
			if (!keyN.getText().toString().equals(""))
				insertText(keyN.getText().toString());
			break;
		case R.id.key_scheduler_b:
			if (!keyB.getText().toString().equals(""))
				insertText(keyB.getText().toString());
			break;
		case R.id.key_scheduler_backslash:
			if (!keyBackslash.getText().toString().equals(""))
				insertText(keyBackslash.getText().toString());
			break;
		case R.id.key_scheduler_z:
			if (!keyZ.getText().toString().equals(""))
				insertText(keyZ.getText().toString());
			break;
		case R.id.key_scheduler_x:
			if (!keyX.getText().toString().equals(""))
				insertText(keyX.getText().toString());
			break;
		case R.id.key_scheduler_c:
			if (!keyC.getText().toString().equals(""))
				insertText(keyC.getText().toString());
			break;
		case R.id.key_scheduler_v:
			if (!keyV.getText().toString().equals(""))
				insertText(keyV.getText().toString());
			break;
		}
	}

	/**
	 * Set to the current instant when the activity object is constructed. Picking a date later
	 * does not change it.
	 */
	protected Date startDate = new Date();

	/**
	 * Order matters here: setContentView must run before any findViewById, and every key must be
	 * found before the layout block near the end writes labels onto it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheduler);

		// One Typeface instance is shared by every labelled key and by the message box, so the
		// file is read only once per activity creation.
		typeface = Typeface.createFromAsset(getAssets(), "jagannatha.ttf");

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SchedulerActivity.this);
		// Without a saved value, selectedOption keeps whatever the static TransliterationUtils field
		// already holds in this process. A saved value above the last keyboardNames index falls
		// back to 0: with four names, a stored 4 becomes 0.
		if (prefs.contains(getString(R.string.pref_keyboard_layout))) {
			TransliterationUtils.selectedOption = prefs.getInt(getString(R.string.pref_keyboard_layout), 0);
			if (TransliterationUtils.selectedOption > (keyboardNames.length - 1))
				TransliterationUtils.selectedOption = 0;
		}

		dateButton = (Button) findViewById(R.id.bt_date);
		timeButton = (Button) findViewById(R.id.bt_time);
		scheduleButton = (Button) findViewById(R.id.bt_schedule);
		scheduleButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		phoneNumberField = (AutoCompleteTextView) findViewById(R.id.et_number);

		// Every character key gets this activity as its listener and the shared typeface. Each id
		// must exist in activity_scheduler, because findViewById returns null for an unknown id
		// and the next call would throw NullPointerException.
		keyGrave = (Button) findViewById(R.id.key_scheduler_grave);
		keyGrave.setOnClickListener(this);
		keyGrave.setTypeface(typeface);

		key1 = (Button) findViewById(R.id.key_scheduler_1);
		key1.setOnClickListener(this);
		key1.setTypeface(typeface);

		key2 = (Button) findViewById(R.id.key_scheduler_2);
		key2.setOnClickListener(this);
		key2.setTypeface(typeface);

		key3 = (Button) findViewById(R.id.key_scheduler_3);
		key3.setOnClickListener(this);
		key3.setTypeface(typeface);

		key4 = (Button) findViewById(R.id.key_scheduler_4);
		key4.setOnClickListener(this);
		key4.setTypeface(typeface);

		key5 = (Button) findViewById(R.id.key_scheduler_5);
		key5.setOnClickListener(this);
		key5.setTypeface(typeface);

		key6 = (Button) findViewById(R.id.key_scheduler_6);
		key6.setOnClickListener(this);
		key6.setTypeface(typeface);

		key7 = (Button) findViewById(R.id.key_scheduler_7);
		key7.setOnClickListener(this);
		key7.setTypeface(typeface);

		key8 = (Button) findViewById(R.id.key_scheduler_8);
		key8.setOnClickListener(this);
		key8.setTypeface(typeface);

		key9 = (Button) findViewById(R.id.key_scheduler_9);
		key9.setOnClickListener(this);
		key9.setTypeface(typeface);

		key0 = (Button) findViewById(R.id.key_scheduler_0);
		key0.setOnClickListener(this);
		key0.setTypeface(typeface);

		keyMinus = (Button) findViewById(R.id.key_scheduler_minus);
		keyMinus.setOnClickListener(this);
		keyMinus.setTypeface(typeface);

		keyEquals = (Button) findViewById(R.id.key_scheduler_equals);
		keyEquals.setOnClickListener(this);
		keyEquals.setTypeface(typeface);

		keyQ = (Button) findViewById(R.id.key_scheduler_q);
		keyQ.setOnClickListener(this);
		keyQ.setTypeface(typeface);

		keyW = (Button) findViewById(R.id.key_scheduler_w);
		keyW.setOnClickListener(this);
		keyW.setTypeface(typeface);

		keyE = (Button) findViewById(R.id.key_scheduler_e);
		keyE.setOnClickListener(this);
		keyE.setTypeface(typeface);

		keyR = (Button) findViewById(R.id.key_scheduler_r);
		keyR.setOnClickListener(this);
		keyR.setTypeface(typeface);

		keyT = (Button) findViewById(R.id.key_scheduler_t);
		keyT.setOnClickListener(this);
		keyT.setTypeface(typeface);

		keyY = (Button) findViewById(R.id.key_scheduler_y);
		keyY.setOnClickListener(this);
		keyY.setTypeface(typeface);

		keyU = (Button) findViewById(R.id.key_scheduler_u);
		keyU.setOnClickListener(this);
		keyU.setTypeface(typeface);

		keyI = (Button) findViewById(R.id.key_scheduler_i);
		keyI.setOnClickListener(this);
		keyI.setTypeface(typeface);

		keyO = (Button) findViewById(R.id.key_scheduler_o);
		keyO.setOnClickListener(this);
		keyO.setTypeface(typeface);

		keyP = (Button) findViewById(R.id.key_scheduler_p);
		keyP.setOnClickListener(this);
		keyP.setTypeface(typeface);

		keyLeftBracket = (Button) findViewById(R.id.key_scheduler_left_bracket);
		keyLeftBracket.setOnClickListener(this);
		keyLeftBracket.setTypeface(typeface);

		keyRightBracket = (Button) findViewById(R.id.key_scheduler_right_bracket);
		keyRightBracket.setOnClickListener(this);
		keyRightBracket.setTypeface(typeface);

		// The icon buttons get only a listener and no typeface, because ImageButton shows no text.
		backspaceButton = (ImageButton) findViewById(R.id.bt_scheduler_backspace);
		backspaceButton.setOnClickListener(this);

		keyboardSwitchButton = (ImageButton) findViewById(R.id.bt_scheduler_keyboard_switch);
		keyboardSwitchButton.setOnClickListener(this);

		keyA = (Button) findViewById(R.id.key_scheduler_a);
		keyA.setOnClickListener(this);
		keyA.setTypeface(typeface);

		keyS = (Button) findViewById(R.id.key_scheduler_s);
		keyS.setOnClickListener(this);
		keyS.setTypeface(typeface);

		keyD = (Button) findViewById(R.id.key_scheduler_d);
		keyD.setOnClickListener(this);
		keyD.setTypeface(typeface);

		keyF = (Button) findViewById(R.id.key_scheduler_f);
		keyF.setOnClickListener(this);
		keyF.setTypeface(typeface);

		keyG = (Button) findViewById(R.id.key_scheduler_g);
		keyG.setOnClickListener(this);
		keyG.setTypeface(typeface);

		keyH = (Button) findViewById(R.id.key_scheduler_h);
		keyH.setOnClickListener(this);
		keyH.setTypeface(typeface);

		keyJ = (Button) findViewById(R.id.key_scheduler_j);
		keyJ.setOnClickListener(this);
		keyJ.setTypeface(typeface);

		keyK = (Button) findViewById(R.id.key_scheduler_k);
		keyK.setOnClickListener(this);
		keyK.setTypeface(typeface);

		keyL = (Button) findViewById(R.id.key_scheduler_l);
		keyL.setOnClickListener(this);
		keyL.setTypeface(typeface);

		keySemicolon = (Button) findViewById(R.id.key_scheduler_semicolon);
		keySemicolon.setOnClickListener(this);
		keySemicolon.setTypeface(typeface);

		keyQuote = (Button) findViewById(R.id.key_scheduler_quote);
		keyQuote.setOnClickListener(this);
		keyQuote.setTypeface(typeface);

		enterButton = (ImageButton) findViewById(R.id.bt_scheduler_enter);
		enterButton.setOnClickListener(this);

		shiftButton = (ImageButton) findViewById(R.id.bt_scheduler_shift);
		shiftButton.setOnClickListener(this);

		keyBackslash = (Button) findViewById(R.id.key_scheduler_backslash);
		keyBackslash.setOnClickListener(this);
		keyBackslash.setTypeface(typeface);

		keyZ = (Button) findViewById(R.id.key_scheduler_z);
		keyZ.setOnClickListener(this);
		keyZ.setTypeface(typeface);

		keyX = (Button) findViewById(R.id.key_scheduler_x);
		keyX.setOnClickListener(this);
		keyX.setTypeface(typeface);

		keyC = (Button) findViewById(R.id.key_scheduler_c);
		keyC.setOnClickListener(this);
		keyC.setTypeface(typeface);

		keyV = (Button) findViewById(R.id.key_scheduler_v);
		keyV.setOnClickListener(this);
		keyV.setTypeface(typeface);

		keyB = (Button) findViewById(R.id.key_scheduler_b);
		keyB.setOnClickListener(this);
		keyB.setTypeface(typeface);

		keyN = (Button) findViewById(R.id.key_scheduler_n);
		keyN.setOnClickListener(this);
		keyN.setTypeface(typeface);

		keyM = (Button) findViewById(R.id.key_scheduler_m);
		keyM.setOnClickListener(this);
		keyM.setTypeface(typeface);

		keyComma = (Button) findViewById(R.id.key_scheduler_comma);
		keyComma.setOnClickListener(this);
		keyComma.setTypeface(typeface);

		keyPeriod = (Button) findViewById(R.id.key_scheduler_period);
		keyPeriod.setOnClickListener(this);
		keyPeriod.setTypeface(typeface);

		keySlash = (Button) findViewById(R.id.key_scheduler_slash);
		keySlash.setOnClickListener(this);
		keySlash.setTypeface(typeface);

		spaceButton = (ImageButton) findViewById(R.id.bt_scheduler_space);
		spaceButton.setOnClickListener(this);
		
		// Applies the same option-to-layout and flag mapping as applyKeyboardSelection, but
		// without writing the preference. Both copies must stay in sync, or a restored option and
		// a chosen option would behave differently.
		if (TransliterationUtils.selectedOption == 0) {
			applyEasyKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = true;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 1) {
			applyInscriptKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = true;
			TransliterationUtils.alphabeticKeyboardShown = false;
		} else if (TransliterationUtils.selectedOption == 2) {
			applyAlphabeticKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = false;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = true;
		} else if (TransliterationUtils.selectedOption == 3) {
			applyEnglishKeyboardLayout();
			TransliterationUtils.easyKeyboardShown = false;
			TransliterationUtils.englishKeyboardShown = true;
			TransliterationUtils.inscriptKeyboardShown = false;
			TransliterationUtils.alphabeticKeyboardShown = false;
		}

		// The message box is looked up after the layout is applied. This works because the layout
		// methods touch only the keys, and insertText and the action keys can fire only after
		// onCreate returns.
		messageBox = (EditText) findViewById(R.id.et_message);
		messageBox.setTypeface(typeface);
		// Combines the text class with the postal-address variation and the multi-line flag into
		// one input type value by bitwise OR.
		messageBox.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		messageBox.setOnClickListener(new EditTextClickListener(this));
		messageBox.addTextChangedListener(new MessageTextWatcher2(this));

		// initialize
		Calendar cal = Calendar.getInstance();
		// Seeds the picker fields from the current time in the default time zone. hour comes from
		// HOUR_OF_DAY, so it runs from 0 to 23.
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		// Shows day, month and year with a one-based month and no zero padding. For day 7 and
		// month index 2, the label starts "7-3-" and ends with the year.
		dateButton.setText(new StringBuilder().append(dayOfMonth).append("-")
				.append(month + 1).append("-").append(year));
	}

	int initialValue = 5;

	/**
	 * A static nested receiver that, when a broadcast arrives, sends the message box text to the
	 * number in phoneNumberField. Being static, it has no outer-instance reference and reaches the
	 * screen only through the activity field. That field must point to an activity whose onCreate
	 * has already bound both views.
	 */
	public static class AlarmReceiver extends BroadcastReceiver {
		SchedulerActivity activity;

		@Override
		public void onReceive(Context context, Intent intent) {
			// The null arguments mean no service-center address and no sent or delivery
			// PendingIntent, so the outcome of the send is not reported back to this code.
			SmsManager.getDefault().sendTextMessage(
					activity.phoneNumberField.getText().toString(), null,
					activity.messageBox.getText().toString(), null, null);
			// The toast uses the activity as its Context and appears only after sendTextMessage
			// returns without throwing.
			Toast.makeText(activity, "message scheduled", Toast.LENGTH_SHORT)
					.show();
		}
	}

	String lastInput = null;
	/**
	 * Formats day, month and year with zero padding and a one-based month, unlike the Calendar
	 * month field. For example, day 7 of month index 2 gives "07-03-" followed by the year.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	/**
	 * Adds hh:mm:ss, where hh is the hour within the half-day from 01 to 12, mm is minutes and ss
	 * is seconds.
	 */
	SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"dd-MM-yyyy hh:mm:ss");
	private Date createdDate = new Date();
	boolean scheduled = false;
	/**
	 * Created at the current instant with the default time zone and locale when the activity
	 * object is constructed, separately from the Calendar read in onCreate.
	 */
	private Calendar calendar = new GregorianCalendar();
}
