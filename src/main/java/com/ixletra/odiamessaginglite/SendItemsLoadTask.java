/*
 * Refills the three parallel lists of SendItems from the device's sent SMS in an AsyncTask.
 * doInBackground collects into private lists, so the activity's lists are touched only on the UI
 * thread. There, onPostExecute replaces their contents together and notifies the adapter. Each
 * kept message sits at the same index in rows, numbers and titles.
 */
package com.ixletra.odiamessaginglite;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads the sent messages off the UI thread, newest first, keeping those whose name or number
 * holds SendItems.lastInput; the lists of SendItems are refilled on the UI thread.
 */
public final class SendItemsLoadTask extends AsyncTask {
	final SendItems sendItems;
	private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	private final ArrayList<String> numbers = new ArrayList<String>();
	private final ArrayList<String> titles = new ArrayList<String>();

	public SendItemsLoadTask(SendItems sendItems) {
		super();
		this.sendItems = sendItems;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The caller may have emptied itemList already; the list view is told at once.
		sendItems.adapter.notifyDataSetChanged();
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// A null filter becomes empty, and every string contains the empty string, so no message
		// is filtered out then.
		String filter = sendItems.lastInput == null ? "" : sendItems.lastInput;
		Cursor cursor = sendItems.getContentResolver().query(Uri.parse("content://sms/sent"),
				new String[] { "body", "address", "date" }, null, null, "date DESC");
		while (cursor.moveToNext()) {
			// A missing body or address becomes an empty string, so contains and the row values
			// never see null.
			String body = cursor.getString(0) == null ? "" : cursor.getString(0);
			String address = cursor.getString(1) == null ? "" : cursor.getString(1);
			long date = cursor.getLong(2);
			// An empty address skips the contact lookup, and the row is titled with the empty
			// address.
			String name = address.equals("") ? null : TransliterationUtils.lookupContactName(sendItems, address);
			String title = name == null ? address : name;
			// Matching is case-sensitive, and a match on either the number or the title is enough.
			// For example, filter "98" keeps a message to 9876543210 even when the contact has a
			// name.
			if (!address.contains(filter) && !title.contains(filter)) {
				continue;
			}
			HashMap<String, String> row = new HashMap<String, String>();
			row.put(sendItems.textKey, body);
			row.put("key_name", title);
			// hh:mm aa gives 12-hour time with AM or PM, from the date in epoch milliseconds.
			row.put("key_time", DateFormat.format("hh:mm aa", new Date(date)).toString());
			row.put("key_date", DateFormat.format("dd/MM/yyyy", new Date(date)).toString());
			rows.add(row);
			numbers.add(address);
			titles.add(title);
		}
		cursor.close();
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Clearing and refilling in place keeps the list objects the SimpleAdapter was built on,
		// so notifyDataSetChanged shows the new rows.
		sendItems.itemList.clear();
		sendItems.itemList.addAll(rows);
		sendItems.numbers.clear();
		sendItems.numbers.addAll(numbers);
		sendItems.titles.clear();
		sendItems.titles.addAll(titles);
		sendItems.adapter.notifyDataSetChanged();
	}
}
