/*
 * Shows received SMS from the device's SMS store, or the messages of one named folder from the
 * DBHelper database, as a list with a count label. onCreate, showFolder and back presses all
 * reload by starting InboxLoadTask, which calls loadMessages on a worker thread and then attaches
 * inboxAdapter and calls updateCount. currentFolder, searching and showAllMessages decide what
 * loadMessages reads and keeps. While the activity is resumed, a Timer runs InboxRefreshTask every
 * second, and onPause cancels it.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * The inbox: received SMS with search, per-message options and folders. It reloads when
 * SmsBrodcast reports a new message.
 */
public class InboxNew extends Activity {
	// Kept for the static copyToClipboard.
	static Context context;

	ArrayList<HashMap<String, String>> messages = new ArrayList<HashMap<String, String>>();
	InboxListAdapter inboxAdapter;
	ListView listView;
	TextView countText;
	/**
	 * These keys name the shown fields both in each row map and in the adapter's from-array. The
	 * other row keys in loadMessages are written as literals.
	 */
	String keyMessage = "key_message";
	String keyName = "key_name";
	String keyTime = "key_time";
	String keyDate = "key_date";
	String[] longClickOptions = { "Forward", "Move to trash", "Call", "Copy number", "Copy message", "Move to folder", "Cancel" };
	/**
	 * searchText is applied only when searching is true and showAllMessages is false. A back press
	 * resets both flags.
	 */
	String searchText = "";
	boolean searching = false;
	boolean showAllMessages = true;
	// -1 is the inbox; otherwise the index of the shown folder in folderNames.
	int currentFolder = -1;
	/**
	 * Indices into this list are the folder numbers held in currentFolder, and the folder dialogs
	 * list the names in this order.
	 */
	ArrayList<String> folderNames = new ArrayList<String>(Arrays.asList("Personal", "Work", "Others"));
	// The _id of the folder message the move dialog moves when a folder is shown.
	String selectedMessage = null;
	InboxRefreshHandler refreshHandler;
	Timer refreshTimer;
	DBHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inbox);
		context = getApplicationContext();
		db = new DBHelper(this);
		countText = (TextView) findViewById(R.id.inbox_count);
		countText.setOnClickListener(new InboxFolderChoiceListener(this));
		listView = (ListView) findViewById(R.id.inbox_list);
		Button searchButton = (Button) findViewById(R.id.inbox_search);
		searchButton.setOnClickListener(new InboxSearchDialogListener(this));
		listView.setOnItemClickListener(new InboxItemClickListener(this));
		listView.setOnItemLongClickListener(new InboxItemLongClickListener(this));
		refreshHandler = new InboxRefreshHandler(this);
		// The first load starts here, before any refresh timer exists, because the timer is only
		// created in onResume.
		new InboxLoadTask(this).execute(new String[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshTimer = new Timer();
		// The first run comes after 1000 ms and then every 1000 ms. A new Timer is made on each
		// resume because a cancelled java.util.Timer cannot schedule again.
		refreshTimer.schedule(new InboxRefreshTask(this), 1000, 1000);
	}

	@Override
	protected void onPause() {
		// Stops the periodic refresh while the activity is not in front.
		refreshTimer.cancel();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back from a search result shows every message again; back from a folder, the inbox.
		if (searching) {
			searching = false;
			showAllMessages = true;
			new InboxLoadTask(this).execute(new String[0]);
		} else if (currentFolder != -1) {
			showFolder(-1);
		} else {
			super.onBackPressed();
		}
	}

	/** Shows the inbox (-1) or the folder at that index of folderNames. */
	void showFolder(int folder) {
		currentFolder = folder;
		new InboxLoadTask(this).execute(new String[0]);
	}

	/**
	 * Reads the SMS store's inbox, or the shown folder, newest first, keeping only the matches
	 * while a search is on, and builds a new adapter over the result.
	 */
	void loadMessages() {
		// Rows go into a local list and replace messages only after reading ends.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		// currentFolder is read once, so the query choice and the db.close check below agree even
		// if the field changes during loading.
		int folder = currentFolder;
		Cursor c = folder != -1 ? db.open().getFolderMessages(folderNames.get(folder))
				: getContentResolver().query(Uri.parse("content://sms/inbox"),
						new String[] { "_id", "thread_id", "address", "date", "body" }, null, null, "date DESC");
		if (c != null) {
			while (c.moveToNext()) {
				String number = c.getString(2);
				String body = c.getString(4);
				long date = c.getLong(3);
				String name = null;
				// A failed contact lookup is only logged. The number then stands in as the name,
				// the same as when no contact is found.
				try {
					name = TransliterationUtils.lookupContactName(this, number);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (name == null) {
					name = number;
				}
				// The query is lower-cased and matched against the lower-cased body and name, but
				// against the number as stored. For example "Ram" becomes "ram" and matches the
				// name "RAMESH".
				if (searching && !showAllMessages) {
					String query = searchText.toLowerCase();
					if (!(body.toLowerCase().contains(query) || name.toLowerCase().contains(query) || number.contains(query))) {
						continue;
					}
				}
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(keyMessage, body);
				map.put(keyName, name);
				// date is in epoch milliseconds and is shown as 12-hour hh:mm a time and
				// dd/MM/yyyy date in the default time zone.
				map.put(keyTime, timeFormat.format(new Date(date)));
				map.put(keyDate, dateFormat.format(new Date(date)));
				// The adapter binds none of these keys. They keep the raw number, the date in
				// milliseconds, the thread id and the row _id alongside each row.
				map.put("key_sender_number", number);
				map.put("key_long_date", String.valueOf(date));
				map.put("key_thread_id", c.getString(1));
				map.put("key_id", c.getString(0));
				list.add(map);
			}
			c.close();
		}
		// Only the folder path opened the database.
		if (folder != -1) {
			db.close();
		}
		messages = list;
		inboxAdapter = new InboxListAdapter(this, this, messages,
				new String[] { keyMessage, keyName, keyTime, keyDate },
				new int[] { R.id.text1, R.id.text2, R.id.texttime, R.id.textdate });
	}

	void updateCount() {
		// For example, folder 1 with 4 loaded messages shows "Work (4)".
		countText.setText((currentFolder == -1 ? "Inbox" : folderNames.get(currentFolder)) + " (" + messages.size() + ")");
	}

	void showMoveDialog(String body, String longDate, String name, String number) {
		new AlertDialog.Builder(this).setTitle("Move to folder")
				.setItems(folderNames.toArray(new String[0]), new InboxMoveDialogListener(this, number, longDate, name, body))
				.show();
	}

	/**
	 * Static, so it is called without an instance. It uses the application context saved in
	 * onCreate, so onCreate must have run first.
	 */
	static void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("sms", text));
	}
}
