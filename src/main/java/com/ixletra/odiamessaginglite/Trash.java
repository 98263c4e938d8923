/*
 * Shows messages from the local trash table and lets each be resent, restored to the SMS inbox or
 * copied. onCreate starts TrashTask with this activity. loadTrashMessages builds four parallel
 * lists and the background, and prepareTrashAdapter wraps rows in a TypefaceListAdapter. resendSms
 * removes the same position from all four lists, keeping them aligned with the adapter. The
 * clipboard sits in a static field so that the static copyText can use it once onCreate has run.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the messages moved to trash, over the background chosen in Settings. rows, ids, addresses
 * and bodies hold the same messages at the same positions.
 */
public class Trash extends Activity {
	ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	ArrayList<String> ids = new ArrayList<String>();
	ArrayList<String> addresses = new ArrayList<String>();
	ArrayList<String> bodies = new ArrayList<String>();
	TypefaceListAdapter adapter;
	ListView listView;
	View rootView;
	Drawable backgroundDrawable;
	ProgressDialog progressDialog;
	String[] options = { "Resend", "Restore to inbox", "Copy number", "Copy message", "Cancel" };
	String messageKey = "message";
	String bodyKey = "body";
	DBHelper dbHelper;
	private static ClipboardManager clipboard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trash);
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		dbHelper = new DBHelper(this);
		rootView = findViewById(R.id.trash_root);
		listView = (ListView) findViewById(R.id.trash_list);
		listView.setOnItemClickListener(new TrashItemClickListener(this));
		listView.setOnItemLongClickListener(new TrashItemLongClickListener(this));
		((Button) findViewById(R.id.trash_refresh)).setOnClickListener(new TrashActionListener(this));
		new TrashTask(this).execute(new String[0]);
	}

	/**
	 * Reads the trash table into fresh lists (the shown adapter keeps the old ones) and the
	 * background.
	 */
	final void loadTrashMessages() {
		backgroundDrawable = Draft.chosenBackground(this);
		ArrayList<HashMap<String, String>> newRows = new ArrayList<HashMap<String, String>>();
		ArrayList<String> newIds = new ArrayList<String>();
		ArrayList<String> newAddresses = new ArrayList<String>();
		ArrayList<String> newBodies = new ArrayList<String>();
		// The database is opened only for this read and closed once the cursor is done.
		dbHelper.open();
		Cursor cursor = dbHelper.getTrash();
		while (cursor.moveToNext()) {
			// Columns are found by name, so their order in the trash table does not matter.
			// getColumnIndexOrThrow throws if one is missing.
			String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
			String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
			String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
			String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("_id", id);
			// The display text has three lines: the name, or the address when the name is null or
			// empty, then the body, then the date. For example, an empty name, address 12345 and
			// date 0 give "12345", the body, and "01/01/1970 12:00 AM" in a UTC time zone.
			row.put(messageKey, (name == null || name.equals("") ? address : name) + "\n" + body + "\n"
					+ DateFormat.format("dd/MM/yyyy hh:mm aa", new Date(Long.parseLong(date))));
			// The raw sender, body and date stay in the row beside the display text.
			row.put("_sender", address);
			row.put(bodyKey, body);
			row.put("_date", date);
			newRows.add(row);
			newIds.add(id);
			newAddresses.add(address);
			newBodies.add(body);
		}
		cursor.close();
		dbHelper.close();
		// The fields are swapped only after the whole read completes.
		rows = newRows;
		ids = newIds;
		addresses = newAddresses;
		bodies = newBodies;
	}

	final void prepareTrashAdapter() {
		// Only the combined message text is bound, to trash_text.
		adapter = new TypefaceListAdapter(this, this, rows, new String[] { messageKey }, new int[] { R.id.trash_text });
	}

	/**
	 * Sends the body to the sender again, stores it as sent, and takes it out of the trash.
	 */
	final void resendSms(String id, String message, String sender, String body, String date, int position) {
		try {
			SmsManager smsManager = SmsManager.getDefault();
			// divideMessage splits a long body into SMS-sized parts, which are sent as one
			// multipart message. No sent or delivery intents are passed, so the outcome of sending
			// is not reported here.
			smsManager.sendMultipartTextMessage(sender, null, smsManager.divideMessage(body), null, null);
			// Type "2" is the SMS store's sent type, and the stored time is now rather than the
			// message's trashed date.
			new SmsWriter(this).writeSms(sender, body, String.valueOf(System.currentTimeMillis()), "2");
			dbHelper.open();
			dbHelper.remove(id);
			dbHelper.close();
			// position must be the row's index in all four lists. They stay aligned because each
			// drops the same index.
			rows.remove(position);
			ids.remove(position);
			addresses.remove(position);
			bodies.remove(position);
			adapter.notifyDataSetChanged();
			Toast.makeText(this, "Message sent", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// A failure stops the remaining steps, so a message whose send threw stays in the
			// trash and in the lists.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Puts the message back into the SMS store's inbox with its own date.
	 */
	static void restoreToInbox(Trash trash, String body, String sender, String date) {
		// Type "1" is the SMS store's inbox type, and the original date string is kept.
		new SmsWriter(trash).writeSms(sender, body, date, "1");
	}

	static void copyText(String text) {
		// Uses the clipboard saved by onCreate.
		clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
	}
}
