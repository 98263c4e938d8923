// Stand-in for the phone's contacts store (content authority com.android.contacts), for runs under Robolectric:
// real rows in SQLite, one a phone number of a contact. Serves ContactsContract.PhoneLookup.CONTENT_FILTER_URI/<number>,
// ContactsContract.CommonDataKinds.Phone.CONTENT_URI (the phone list) and content://com.android.contacts/data/<id>
// (a picked phone's row), with the column names ContactsContract gives them.
package com.ixletra.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import java.util.ArrayList;
import java.util.List;

public class ContactsStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				d.execSQL("CREATE TABLE raw (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT,"
						+ " number TEXT, type INTEGER, label TEXT, normalized TEXT)");
				// The phone list and a phone's data row (CommonDataKinds.Phone: data1 number, data2 type, data3 label).
				d.execSQL("CREATE VIEW phones AS SELECT _id, contact_id, display_name, number AS data1, number,"
						+ " type AS data2, type, label AS data3, label, 'vnd.android.cursor.item/phone_v2' AS mimetype,"
						+ " 1 AS has_phone_number, NULL AS status, normalized AS normalized_number FROM raw");
				// PhoneLookup: _id is the contact's id.
				d.execSQL("CREATE VIEW lookup AS SELECT contact_id AS _id, contact_id, _id AS data_id, display_name, number,"
						+ " type, label, normalized AS normalized_number, 1 AS has_phone_number FROM raw");
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		List<String> seg = uri.getPathSegments();
		String table = "phones", cond = null;
		if (seg.size() == 2 && seg.get(0).equals("phone_lookup")) {
			// Numbers match as the phone matches them: separators ignored, the last digits compared.
			List<String> ids = new ArrayList<String>();
			Cursor all = db.rawQuery("SELECT _id, number FROM raw", null);
			while (all.moveToNext())
				if (PhoneNumberUtils.compare(all.getString(1), seg.get(1)))
					ids.add(all.getString(0));
			all.close();
			table = "lookup";
			cond = "data_id IN (" + String.join(",", ids) + ")";
		} else if (seg.size() == 2 && seg.get(0).equals("data") && seg.get(1).matches("\\d+")) {
			cond = "_id = " + seg.get(1);
		} else if (!(seg.size() == 2 && seg.get(0).equals("data") && seg.get(1).equals("phones"))) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (selection != null && !selection.isEmpty())
			cond = cond == null ? selection : cond + " AND (" + selection + ")";
		Cursor c = db.query(table, projection, cond, args, null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/** Adds a contact's phone: display_name, number [, type, label, contact_id]. Returns the data row's URI. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues v = new ContentValues(values);
		String name = v.getAsString("display_name");
		if (!v.containsKey("contact_id"))
			v.put("contact_id", DatabaseUtils.longForQuery(db, "SELECT COALESCE((SELECT contact_id FROM raw"
					+ " WHERE display_name = ?), (SELECT IFNULL(MAX(contact_id), 0) + 1 FROM raw))",
					new String[] { name == null ? "" : name }));
		if (!v.containsKey("type"))
			v.put("type", 2);
		v.put("normalized", PhoneNumberUtils.normalizeNumber(v.getAsString("number")));
		long id = db.insert("raw", null, v);
		if (id < 0)
			return null;
		Uri row = ContentUris.withAppendedId(Uri.parse("content://com.android.contacts/data"), id);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
