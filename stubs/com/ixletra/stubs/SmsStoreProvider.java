// Stand-in for the phone's SMS store (content authorities sms and mms-sms), for runs under Robolectric:
// real rows in SQLite with the Telephony.Sms columns. Serves content://sms, its folders (inbox, sent, draft,
// outbox, failed, queued), content://sms/<id>, content://sms/conversations[/<thread id>] and
// content://mms-sms/threadID?recipient=<number>[&recipient=...].
package com.ixletra.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SmsStoreProvider extends ContentProvider {
	/** Folder names by their Telephony.Sms type. */
	private static final List<String> FOLDERS = Arrays.asList(null, "inbox", "sent", "draft", "outbox", "failed", "queued");
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// A null database name gives an in-memory database, so rows last only as long as this
		// provider, while the phone's store keeps them.
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				d.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
						+ " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, read INTEGER DEFAULT 0,"
						+ " status INTEGER DEFAULT -1, type INTEGER, body TEXT, seen INTEGER DEFAULT 0, subject TEXT,"
						+ " service_center TEXT, protocol INTEGER, locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0,"
						+ " reply_path_present INTEGER)");
				d.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipients TEXT UNIQUE)");
				// One row a thread: its newest message, with the thread's count and the newest body as snippet.
				d.execSQL("CREATE VIEW conversations AS SELECT *, (SELECT COUNT(*) FROM sms t WHERE t.thread_id = s.thread_id)"
						+ " AS msg_count, body AS snippet FROM sms s WHERE _id = (SELECT _id FROM sms t"
						+ " WHERE t.thread_id = s.thread_id ORDER BY date DESC, _id DESC LIMIT 1)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		Cursor c;
		if ("mms-sms".equals(uri.getAuthority())) {
			if (!"threadID".equals(uri.getLastPathSegment()))
				throw new IllegalArgumentException("Unknown URI " + uri);
			c = db.query("threads", projection, "_id = " + threadId(uri.getQueryParameters("recipient")), null, null, null, null);
		} else {
			String[] t = target(uri);
			if (projection == null && t[0].equals("conversations"))
				projection = new String[] { "thread_id", "msg_count", "snippet" };
			c = db.query(t[0], projection, and(t[1], selection), args, null, null, sortOrder == null ? "date DESC" : sortOrder);
		}
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		target(uri);
		ContentValues v = new ContentValues(values);
		int type = uri.getPathSegments().isEmpty() ? -1 : FOLDERS.indexOf(uri.getPathSegments().get(0));
		if (!v.containsKey("type"))
			v.put("type", type > 0 ? type : 1);
		if (!v.containsKey("thread_id") && v.getAsString("address") != null)
			v.put("thread_id", threadId(Collections.singletonList(v.getAsString("address"))));
		if (!v.containsKey("date"))
			v.put("date", System.currentTimeMillis());
		long id = db.insert("sms", null, v);
		if (id < 0)
			return null;
		Uri row = ContentUris.withAppendedId(Uri.parse("content://sms"), id);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		int n = db.update("sms", values, and(target(uri)[1], selection), args);
		if (n > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n = db.delete("sms", and(target(uri)[1], selection), args);
		if (n > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		// No URI gets a MIME type here, unlike the phone's SMS provider, which returns one.
		return null;
	}

	/** The table and the condition that a content://sms URI stands for. */
	private static String[] target(Uri uri) {
		List<String> seg = uri.getPathSegments();
		String first = seg.isEmpty() ? "" : seg.get(0), last = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
		boolean conversations = first.equals("conversations");
		int type = FOLDERS.indexOf(first);
		boolean known = seg.size() < 2 ? first.isEmpty() || type > 0 || conversations || first.matches("\\d+")
				: seg.size() == 2 && (type > 0 || conversations) && last.matches("\\d+");
		if (!known || !"sms".equals(uri.getAuthority()))
			throw new IllegalArgumentException("Unknown URI " + uri);
		String cond = type > 0 ? "type = " + type : null;
		if (last.matches("\\d+"))
			return new String[] { "sms", and(cond, (conversations ? "thread_id = " : "_id = ") + last) };
		return new String[] { conversations ? "conversations" : "sms", cond };
	}

	private static String and(String a, String b) {
		if (a == null || a.isEmpty())
			return b;
		return b == null || b.isEmpty() ? a : a + " AND (" + b + ")";
	}

	/** The thread of a set of recipients: the same set gives the same id, a new set the next id. */
	private long threadId(List<String> recipients) {
		List<String> keys = new ArrayList<String>();
		for (String r : recipients)
			keys.add(r.replaceAll("[\\s().-]", ""));
		Collections.sort(keys);
		String key = String.join(",", keys);
		ContentValues v = new ContentValues();
		v.put("recipients", key);
		Cursor c = db.query("threads", new String[] { "_id" }, "recipients = ?", new String[] { key }, null, null, null);
		try {
			return c.moveToFirst() ? c.getLong(0) : db.insert("threads", null, v);
		} finally {
			c.close();
		}
	}
}
