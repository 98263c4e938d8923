package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Compose screen. Recipients are typed, comma separated (a suggestion reads "Name <number>"), or
 * picked from the contacts picker under request code 1. The message is typed on the screen's own
 * keyboard, whose key labels are the text they insert, into whichever field has focus. Send goes
 * through SmsManager to every recipient and stores each message as sent; with the delay on in
 * Settings it waits delayMillis first and can be cancelled meanwhile. Extras: "forward" fills the
 * message, "reply" fills the recipients. Previous lists the stored messages of the first recipient.
 */
public class Create_msg extends Activity implements View.OnClickListener {
	static final String SENT = "SMS_SENT";
	static final String DELIVERED = "SMS_DELIVERED";

	MultiAutoCompleteTextView recipientEdit;
	EditText messageEdit;
	TextView counterView;
	Button sendButton;
	Drawable sendBackground;
	ImageButton shiftButton;
	ArrayList<Button> keys = new ArrayList<Button>();
	boolean shifted = false;

	// kept by the watchers: bodyBuffer mirrors the message (backspace edits it), lastBody and
	// charCount feed the counter, messageParts[0] is the text the send reads off the UI thread
	StringBuilder bodyBuffer = new StringBuilder();
	StringBuilder lastBody = new StringBuilder();
	int charCount = 0;
	boolean bodyChanged = false;
	String[] messageParts = new String[1];
	int textChanged = 0;

	boolean sending = false;
	boolean sendDone = false;
	int sendCount = 0;
	boolean delayOn = false;
	long delayMillis = 3000L;
	CreateMsgCountDownTimer timer;
	AlertDialog waitDialog;
	ArrayList<String> numbers = new ArrayList<String>();
	SmsSentReceiver sentReceiver;
	SmsDeliveredReceiver deliveredReceiver;

	/**
	 * Index order is TransliterationUtils.selectedOption, as in the other screens' keyboards.
	 */
	String[] keyboardNames = { "Easy Keyboard", "Inscript Keyboard", "Alphabetic Keyboard", "English Keyboard" };

	/**
	 * Labels of the 47 character keys, row by row, for each keyboard: rows 0-3 unshifted, 4-7
	 * shifted. An empty label types nothing.
	 */
	static final String[][] KEY_LABELS = {
		// unshifted
		{ "ଂ", "୧", "୨", "୩", "୪", "୫", "୬", "୭", "୮", "୯", "୦", "_", "=", "ଉ", "ଇ", "େ", "ର", "ତ", "ୟ", "\ufffd?", "ି", "ୋ", "ପ", "\ufffd?", "ଓ", "ା", "ସ", "ଦ", "ଷ", "ଗ", "ହ", "ଜ", "କ", "ଲ", ";", "'", "", "ଟ", "ଡ", "ଚ", "\ufffd?", "ବ", "ନ", "ମ", ",", ".", "।" }, // easy
		{ "", "୧", "୨", "୩", "୪", "୫", "୬", "୭", "୮", "୯", "୦", "-", "ୃ", "ୌ", "ୈ", "ା", "ୀ", "ୂ", "ବ", "ହ", "ଗ", "ଦ", "ଜ", "ଡ", "଼", "ୋ", "େ", "\ufffd?", "ି", "\ufffd?", "ପ", "ର", "କ", "ତ", "ଚ", "ଟ", "", "", "ଂ", "ମ", "ନ", "ୱ", "ଲ", "ସ", ",", ".", "ୟ" }, // inscript
		{ "ା", "ି", "ୀ", "କ", "ଖ", "ଗ", "ଘ", "ଙ", "ପ", "ଫ", "ବ", "ଭ", "ମ", "\ufffd?", "ୂ", "ୃ", "ଚ", "ଛ", "ଜ", "\ufffd?", "ଞ", "ୟ", "ର", "ଲ", "ଳ", "େ", "ୈ", "ଟ", "ଠ", "ଡ", "ଢ", "ଣ", "ୱ", "ଶ", "ଷ", "ସ", "ୋ", "ୌ", "ତ", "ଥ", "ଦ", "ଧ", "ନ", "ହ", "ଅ", "\ufffd?", "।" }, // alphabetic
		{ "`", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "=", "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "[", "]", "a", "s", "d", "f", "g", "h", "j", "k", "l", ";", "'", "\\", "z", "x", "c", "v", "b", "n", "m", ",", ".", "/" }, // English
		// shifted
		{ "\ufffd?", "!", "₹", "%", "଼", "ୠ", "ଋ", "(", ")", "/", "*", "-", "+", "ଊ", "ଈ", "ୈ", "ୃ", "ଥ", "ଯ", "ୂ", "ୀ", "ୌ", "ଫ", "\ufffd?", "ଔ", "ଅ", "ଶ", "ଧ", "ଆ", "ଘ", "ଙ", "\ufffd?", "ଖ", "ଳ", ":", "\"", "", "ଠ", "ଢ", "ଛ", "ୱ", "ଭ", "ଣ", "ଞ", ",", ".", "?" }, // easy
		{ "", "", "", "\ufffd?\u0b30", "\u0b30\ufffd?", "\u0b1c\ufffd?\u0b1e", "\u0b24\ufffd?\u0b30", "\u0b15\ufffd?\u0b37", "\u0b36\ufffd?\u0b30", "(", ")", "ଃ", "ଋ", "ଔ", "\ufffd?", "ଆ", "ଈ", "ଊ", "ଭ", "ଙ", "ଘ", "ଧ", "\ufffd?", "ଢ", "ଞ", "ଓ", "\ufffd?", "ଅ", "ଇ", "ଉ", "ଫ", "", "ଖ", "ଥ", "ଛ", "ଠ", "", "", "\ufffd?", "ଣ", "", "", "ଳ", "ଶ", "ଷ", "।", "ଯ" }, // inscript
		{ "ଆ", "ଇ", "ଈ", "୧", "୨", "୩", "୪", "୫", "୬", "୭", "୮", "୯", "୦", "ଉ", "ଊ", "ଋ", "ୠ", "!", "%", "₹", "=", "-", "+", "*", "/", "\ufffd?", "\ufffd?", "", "", "", "(", ")", ":", ";", "'", "\"", "ଓ", "ଔ", "\u0b15\ufffd?\u0b37", "\u0b1c\ufffd?\u0b1e", "଼", "ଂ", "\ufffd?", "ଃ", ",", ".", "?" }, // alphabetic
		{ "~", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "{", "}", "A", "S", "D", "F", "G", "H", "J", "K", "L", ":", "\"", "|", "Z", "X", "C", "V", "B", "N", "M", "<", ">", "?" }  // English
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_msg);
		SharedPreferences keyboardPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (keyboardPrefs.contains(getString(R.string.selectedoption)))
			TransliterationUtils.selectedOption = keyboardPrefs.getInt(getString(R.string.selectedoption), 0);
		// the delay written by Settings
		SharedPreferences prefs = getSharedPreferences("shared_file_name", Context.MODE_PRIVATE);
		delayOn = prefs.getBoolean("undo", false);
		delayMillis = prefs.getLong("time", 3000L);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "jagannatha.ttf");
		recipientEdit = (MultiAutoCompleteTextView) ((ClearableEditText) findViewById(R.id.recipientBox)).editText;
		messageEdit = (EditText) findViewById(R.id.messageEdit);
		messageEdit.setTypeface(typeface);
		counterView = (TextView) findViewById(R.id.counterView);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendBackground = sendButton.getBackground();

		recipientEdit.setOnTouchListener(new CreateMsgFocusListener(this));
		recipientEdit.setOnClickListener(new CreateMsgClickListener(this));
		messageEdit.setOnTouchListener(new CreateMsgTouchListener(this));
		messageEdit.setOnClickListener(new ClearFocusClickListener(this));
		messageEdit.addTextChangedListener(new CreateMsgCounterWatcher(this));
		messageEdit.addTextChangedListener(new CreateMsgBufferWatcher(this));
		messageEdit.addTextChangedListener(new CreateMsgTextWatcher(this));
		findViewById(R.id.composeRoot).setOnClickListener(new HideKeyboardClickListener(this));
		findViewById(R.id.contactButton).setOnClickListener(new ContactPickClickListener(this));
		findViewById(R.id.templateButton).setOnClickListener(this);
		findViewById(R.id.clearButton).setOnClickListener(this);
		findViewById(R.id.previousButton).setOnClickListener(this);
		sendButton.setOnClickListener(new SendClickListener(this));

		// every key calls onClick; the character keys are the ones without an id
		ViewGroup keyboard = (ViewGroup) findViewById(R.id.keyboard);
		for (int r = 0; r < keyboard.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
			for (int k = 0; k < row.getChildCount(); k++) {
				View key = row.getChildAt(k);
				key.setOnClickListener(this);
				if (key.getId() == View.NO_ID) {
					((Button) key).setTypeface(typeface);
					keys.add((Button) key);
				}
			}
		}
		shiftButton = (ImageButton) findViewById(R.id.keyShift);
		showKeys();

		// the phone list is read from the contacts store once per process
		if (!SmsSchedulerApplication.contactsLoaded) {
			Cursor c = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			if (c != null) {
				while (c.moveToNext())
					SmsSchedulerApplication.contacts.add(new Contact(c.getString(0), c.getString(1)));
				c.close();
				SmsSchedulerApplication.contactsLoaded = true;
			}
		}
		ArrayList<String> suggestions = new ArrayList<String>();
		for (Contact contact : SmsSchedulerApplication.contacts)
			suggestions.add(contact.name + " <" + contact.number + ">");
		recipientEdit.setAdapter(new CreateMsgSpinnerAdapter(this, this, suggestions));
		recipientEdit.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

		sentReceiver = new SmsSentReceiver(this);
		deliveredReceiver = new SmsDeliveredReceiver(this);
		registerReceiver(sentReceiver, new IntentFilter(SENT), Context.RECEIVER_NOT_EXPORTED);
		registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED), Context.RECEIVER_NOT_EXPORTED);

		Intent intent = getIntent();
		if (intent.getStringExtra("forward") != null)
			messageEdit.append(intent.getStringExtra("forward"));
		if (intent.getStringExtra("reply") != null)
			recipientEdit.append(intent.getStringExtra("reply"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveredReceiver);
		super.onDestroy();
	}

	/**
	 * The chosen keyboard; a choice outside this screen's four (another screen has five) is the
	 * first.
	 */
	private int keyboardOption() {
		return TransliterationUtils.selectedOption < 4 ? TransliterationUtils.selectedOption : 0;
	}

	/**
	 * Puts the labels of the chosen keyboard, shifted or not, on the character keys.
	 */
	private void showKeys() {
		String[] labels = KEY_LABELS[shifted ? keyboardOption() + 4 : keyboardOption()];
		for (int i = 0; i < keys.size(); i++)
			keys.get(i).setText(labels[i]);
	}

	/**
	 * Saves and applies the keyboard chosen in the selection dialog, unshifted.
	 */
	final void processSelection() {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt(getString(R.string.selectedoption), TransliterationUtils.selectedOption).commit();
		shifted = false;
		shiftButton.setImageResource(R.drawable.up_key);
		showKeys();
	}

	@Override
	public void onClick(View view) {
		EditText target = recipientEdit.hasFocus() ? recipientEdit : messageEdit;
		int cursor = target.getSelectionStart() < 0 ? target.length() : target.getSelectionStart();
		switch (view.getId()) {
		case R.id.templateButton:
			TemplateDialog dialog = new TemplateDialog(this);
			((ListView) dialog.findViewById(R.id.builtintemplate)).setOnItemClickListener(new InsertTemplateClickListener(this, dialog));
			((ListView) dialog.findViewById(R.id.mytemplate)).setOnItemClickListener(new InsertSuggestionClickListener(this, dialog));
			dialog.findViewById(R.id.closeTemplates).setOnClickListener(new DismissDialogClickListener(this, dialog));
			dialog.show();
			break;
		case R.id.clearButton:
			new AlertDialog.Builder(this).setMessage("Clear all fields ?")
					.setPositiveButton("Yes", new ClearFieldsClickListener(this))
					.setNegativeButton("No", new CancelDialogClickListener(this)).show();
			break;
		case R.id.previousButton:
			// the stored messages of the first recipient's number, newest first
			String number = recipientEdit.getText().toString().split(",")[0].replaceAll("^.*<|>.*$", "").trim();
			ArrayList<FourFieldItem> previous = new ArrayList<FourFieldItem>();
			Cursor c = getContentResolver().query(Uri.parse("content://sms"), new String[] { "body", "date" },
					"address = ?", new String[] { number }, "date DESC");
			while (c != null && c.moveToNext()) {
				Date date = new Date(c.getLong(1));
				previous.add(new FourFieldItem(c.getString(0), new SimpleDateFormat("dd/MM/yyyy").format(date), number,
						new SimpleDateFormat("hh:mm a").format(date)));
			}
			if (c != null)
				c.close();
			startActivity(new Intent(this, ShowPreviousMsgActivity.class).putExtra("prevMsg", previous));
			break;
		case R.id.keySelect:
			new AlertDialog.Builder(this).setTitle("Select Keyboard")
					.setSingleChoiceItems(keyboardNames, keyboardOption(), new SelectionDialogClickListener(this)).show();
			break;
		case R.id.keyShift:
			shifted = !shifted;
			shiftButton.setImageResource(shifted ? R.drawable.up_highlighted : R.drawable.up_key);
			showKeys();
			break;
		case R.id.keyBack:
			if (cursor > 0 && target == messageEdit) {
				bodyBuffer.deleteCharAt(cursor - 1);
				messageEdit.setText(bodyBuffer.toString());
				messageEdit.setSelection(cursor - 1);
			} else if (cursor > 0) {
				target.getText().delete(cursor - 1, cursor);
			}
			break;
		case R.id.keyEnter:
			// in the recipients, enter moves on to the message
			if (target == recipientEdit)
				messageEdit.requestFocus();
			else
				target.getText().insert(cursor, "\n");
			break;
		case R.id.keySpace:
			target.getText().insert(cursor, " ");
			break;
		default:
			target.getText().insert(cursor, ((Button) view).getText());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the picked phone row: its number joins the recipients
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Cursor c = getContentResolver().query(data.getData(),
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			if (c != null && c.moveToFirst()) {
				String text = recipientEdit.getText().toString().trim();
				recipientEdit.append((text.length() == 0 || text.endsWith(",") ? "" : ", ") + c.getString(0) + ", ");
			}
			if (c != null)
				c.close();
		}
	}

	/**
	 * Called by the send button and, with the delay on, again by the timer when the delay is
	 * over. The first call then only starts the timer and offers to cancel.
	 */
	final void sendMessage() {
		if (delayOn && timer == null) {
			sending = true;
			timer = new CreateMsgCountDownTimer(this, delayMillis);
			waitDialog = new AlertDialog.Builder(this).setCancelable(false)
					.setMessage("Sending in " + delayMillis / 1000 + " sec")
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							timer.cancel();
							timer = null;
							sending = false;
						}
					}).show();
			timer.start();
			return;
		}
		if (waitDialog != null)
			waitDialog.dismiss();
		timer = null;
		sending = true;
		sendDone = false;
		sendButton.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		new SendTask(this).execute();
	}

	/**
	 * Off the UI thread: the recipients, comma separated, each a number or "Name <number>".
	 */
	final void prepareSend() {
		numbers.clear();
		sendCount = 0;
		for (String token : recipientEdit.getText().toString().split(",")) {
			String number = token.replaceAll("^.*<|>.*$", "").trim();
			if (number.length() > 0)
				numbers.add(number);
		}
	}

	/**
	 * Off the UI thread: sends the message to every recipient, in parts if it is long, and stores
	 * each as sent.
	 */
	final void sendAll() {
		String body = messageParts[0];
		SmsManager smsManager = SmsManager.getDefault();
		SmsWriter writer = new SmsWriter(this);
		PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(SENT), PendingIntent.FLAG_IMMUTABLE);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(this, 0, new Intent(DELIVERED), PendingIntent.FLAG_IMMUTABLE);
		ArrayList<String> parts = smsManager.divideMessage(body);
		for (String number : numbers) {
			if (parts.size() > 1)
				smsManager.sendMultipartTextMessage(number, null, parts,
						new ArrayList<PendingIntent>(Collections.nCopies(parts.size(), sentIntent)),
						new ArrayList<PendingIntent>(Collections.nCopies(parts.size(), deliveredIntent)));
			else
				smsManager.sendTextMessage(number, null, body, sentIntent, deliveredIntent);
			writer.writeSms(number, body, String.valueOf(System.currentTimeMillis()), "2");
			sendCount++;
		}
	}

	/**
	 * On the UI thread after the send: empties the fields once something was sent.
	 */
	final void finishSend() {
		sending = false;
		if (sendCount > 0) {
			recipientEdit.setText("");
			messageEdit.setText("");
		}
	}
}
