package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the draft messages of the SMS store, with search, over the background chosen in Settings.
 */
public class Draft extends Activity {
	ArrayList<HashMap<String, String>> drafts = new ArrayList<HashMap<String, String>>();
	ArrayList<HashMap<String, String>> shownDrafts = new ArrayList<HashMap<String, String>>();
	ArrayList<String> messages = new ArrayList<String>();
	DraftListAdapter draftsAdapter;
	DraftListAdapter shownAdapter;
	ListView listView;
	LinearLayout rootLayout;
	Drawable backgroundDrawable;
	boolean firstLoad = true;
	String searchText = "";
	boolean searchEnabled = true;
	boolean showAllDrafts = true;
	String[] longClickOptions = { "Edit", "Delete", "Copy", "Cancel" };

	String keyMessage = "key_message";
	String keyName = "key_name";
	String keyTime = "key_time";
	String keyDate = "key_date";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.draft);
		rootLayout = (LinearLayout) findViewById(R.id.draft_root);
		listView = (ListView) findViewById(R.id.draft_list);
		Button searchButton = (Button) findViewById(R.id.draft_search);
		searchButton.setOnClickListener(new DraftSearchClickListener(this));
		listView.setOnItemClickListener(new DraftItemClickListener(this));
		listView.setOnItemLongClickListener(new DraftItemLongClickListener(this));
		new DraftLoadTask(this).execute(new String[0]);
	}

	/**
	 * The Settings image (Base64 under "images_file_64bit") when "img_file" is on, else bg1;
	 * Trash shows the same.
	 */
	final void loadBackground() {
		backgroundDrawable = chosenBackground(this);
	}

	static Drawable chosenBackground(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("shared_file_name", Context.MODE_PRIVATE);
		if (prefs.getBoolean("img_file", false)) {
			BitmapDrawable image = (BitmapDrawable) Settings.decodeImage(activity, prefs.getString("images_file_64bit", ""));
			if (image.getBitmap() != null) {
				return image;
			}
		}
		return activity.getResources().getDrawable(R.drawable.bg1);
	}

	/**
	 * Fresh lists for a new load; the shown list keeps its rows until prepareList.
	 */
	final void prepareDrafts() {
		drafts = new ArrayList<HashMap<String, String>>();
		messages = new ArrayList<String>();
	}

	/**
	 * Reads the drafts, newest first; while searching only those whose text holds searchText.
	 */
	final void loadDrafts() {
		String selection = showAllDrafts ? null : "body LIKE ?";
		String[] args = showAllDrafts ? null : new String[] { "%" + searchText + "%" };
		Cursor cursor = getContentResolver().query(Uri.parse("content://sms/draft"),
				new String[] { "body", "address", "date", "thread_id" }, selection, args, "date DESC");
		while (cursor.moveToNext()) {
			String body = cursor.getString(0) == null ? "" : cursor.getString(0);
			String address = cursor.getString(1) == null ? threadAddress(cursor.getString(3)) : cursor.getString(1);
			long date = cursor.getLong(2);
			String name = address.equals("") ? null : TransliterationUtils.lookupContactName(this, address);
			HashMap<String, String> row = new HashMap<String, String>();
			row.put(keyMessage, body);
			row.put(keyName, name == null ? address : name);
			row.put(keyTime, DateFormat.format("hh:mm aa", new Date(date)).toString());
			row.put(keyDate, DateFormat.format("dd/MM/yyyy", new Date(date)).toString());
			row.put("date_long", String.valueOf(date));
			drafts.add(row);
		}
		cursor.close();
	}

	/**
	 * A draft saved with only its thread id takes the number of another message in that thread.
	 */
	private String threadAddress(String threadId) {
		String address = "";
		if (threadId != null) {
			Cursor cursor = getContentResolver().query(Uri.parse("content://sms"), new String[] { "address" },
					"thread_id = ? AND address IS NOT NULL", new String[] { threadId }, "date DESC");
			if (cursor.moveToFirst()) {
				address = cursor.getString(0);
			}
			cursor.close();
		}
		return address;
	}

	/**
	 * The shown rows are the loaded ones, and messages holds their texts at the same positions.
	 */
	static void prepareList(Draft draft) {
		draft.shownDrafts = draft.drafts;
		draft.messages.clear();
		for (HashMap<String, String> row : draft.drafts) {
			draft.messages.add(row.get(draft.keyMessage));
		}
	}

	static void prepareAdapter(Draft draft) {
		draft.draftsAdapter = new DraftListAdapter(draft, draft, draft.shownDrafts,
				new String[] { draft.keyMessage, draft.keyName, draft.keyTime, draft.keyDate },
				new int[] { R.id.text1, R.id.text2, R.id.texttime, R.id.textdate });
		draft.shownAdapter = draft.draftsAdapter;
	}

	/**
	 * Deletes the one draft with this text and date from the SMS store.
	 */
	static void deleteDraft(Draft draft, String body, String dateLong) {
		draft.getContentResolver().delete(Uri.parse("content://sms"), "type = 3 AND body = ? AND date = ?",
				new String[] { body, dateLong });
	}

	final void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
	}
}
