/*
 * Stores one message in the platform SMS content provider. It looks up the conversation thread id
 * for the space-separated recipients, inserts a row with the body, date and type, and notifies
 * observers of the new row's URI.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public final class SmsWriter {
	ContentResolver resolver;
	Activity activity;

	public SmsWriter(Activity activity) {
		this.resolver = activity.getContentResolver();
		this.activity = activity;
	}
	
	private Long queryThreadId(Uri threadIdUri) {
	    Cursor cur = activity.getContentResolver().query(
	        threadIdUri, new String[] { "_id" }, null, null, null);
	    // Stays 0 when the query returns null or no rows.
	    long threadId = 0;
	    try {
	      if (cur != null && cur.moveToFirst()) 
	        threadId = cur.getLong(0);
	    } finally {
	      if (cur != null)
	        cur.close();
	    }
	    return threadId;
	  }
	  

	
	public final void writeSms( String receiver, String body, String time , String type) {
		
		// A receiver of "a b" yields two recipient query parameters, one for each part.
		String[] recipients = receiver.split(" ");
        Uri.Builder builder = Uri.parse("content://mms-sms/threadID").buildUpon();
        for (String recipient : recipients) {
            builder.appendQueryParameter("recipient", recipient);
        }
	   
	    String threadId = queryThreadId(builder.build()).toString();
	   
		Log.d("thread_id", threadId+" ");
		
		final ContentValues values = new ContentValues();
		values.put("body", body);
		values.put("date", time);
		values.put("type", type);
		// Type "3" rows carry the thread id and no address. Every other type carries the whole
		// receiver string as the address and no thread id.
		if (type.equals("3"))
		{
			values.put("thread_id", threadId);
			
		}
		else 
		{
			values.put("address", receiver);
		}
		Uri inserted = resolver.insert(Uri.parse("content://sms/"), values);
		resolver.notifyChange(inserted, null);
		
		
	}
			    
}
