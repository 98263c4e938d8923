package com.ixletra.odiamessaginglite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's own SQLite database: messages moved to the trash, and messages copied into folders.
 * Callers open() it, make their calls, then close() it.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "odiamessaging.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_TRASH = "trash";
	private static final String TABLE_FOLDER = "folder_messages";

	private final Context context;
	private SQLiteDatabase database;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_TRASH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT, address TEXT, date TEXT, name TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_FOLDER + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, folder TEXT, address TEXT, date TEXT, name TEXT, body TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBHelper open() {
		database = getWritableDatabase();
		return this;
	}

	/**
	 * Keeps the message in the trash table and deletes it from the phone's SMS store.
	 */
	public void moveToTrash(String body, String number, String longDate, String name) {
		ContentValues values = new ContentValues();
		values.put("body", body);
		values.put("address", number);
		values.put("date", longDate);
		values.put("name", name);
		database.insert(TABLE_TRASH, null, values);
		context.getContentResolver().delete(Uri.parse("content://sms"),
				"address = ? AND date = ? AND body = ?", new String[] { number, longDate, body });
	}

	public void addToFolder(String folder, String sender, String longDate, String name, String body) {
		ContentValues values = new ContentValues();
		values.put("folder", folder);
		values.put("address", sender);
		values.put("date", longDate);
		values.put("name", name);
		values.put("body", body);
		database.insert(TABLE_FOLDER, null, values);
	}

	/**
	 * Moves a folder's message, given by its _id, into another folder.
	 */
	public void moveToFolder(String folder, String messageId) {
		ContentValues values = new ContentValues();
		values.put("folder", folder);
		database.update(TABLE_FOLDER, values, "_id = ?", new String[] { messageId });
	}

	/**
	 * A folder's messages, newest first, with the columns the inbox reads from the SMS store:
	 * _id, thread_id (always null here), address, date, body.
	 */
	public Cursor getFolderMessages(String folder) {
		return database.rawQuery("SELECT _id, NULL AS thread_id, address, date, body FROM " + TABLE_FOLDER
				+ " WHERE folder = ? ORDER BY CAST(date AS INTEGER) DESC", new String[] { folder });
	}

	/**
	 * Puts a trashed message back into the SMS store's inbox. The trash row itself is removed by
	 * remove(id).
	 */
	public void restore(String id, String body, String address, String date, String threadId) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		values.put("read", 1);
		values.put("type", 1);
		if (threadId != null) {
			values.put("thread_id", threadId);
		}
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	public void remove(String id) {
		database.delete(TABLE_TRASH, "_id = ?", new String[] { id });
	}

	/**
	 * The trashed messages, newest first, with the columns _id, body, address, date, name.
	 */
	public Cursor getTrash() {
		return database.query(TABLE_TRASH, new String[] { "_id", "body", "address", "date", "name" },
				null, null, null, null, "_id DESC");
	}
}
