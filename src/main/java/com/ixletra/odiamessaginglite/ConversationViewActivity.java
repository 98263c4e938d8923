/*
 * Lists SMS threads. loadConversations queries the sms/conversations provider newest first, then
 * opens each thread's messages to read the type, read state, date and address of the first
 * returned row. It keeps only threads whose first row has type 1 or 2. The list is built in the
 * conversations field. The nested MessageLoadTask runs the loading in the background and then
 * binds that list to a TemplateListAdapter. The two cursor fields are shared between loading and
 * onDestroy.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ConversationViewActivity extends Activity implements
		View.OnClickListener {
	ArrayList<Conversation> conversations = new ArrayList<Conversation>();
	ArrayList<Conversation> pendingConversations = new ArrayList<Conversation>();
	ListView listView;
	String tag = "ConversationViewActivity";
	Typeface typeface = null;
	ImageView backButton;
	TextView titleView;
	Cursor threadCursor = null;
	Cursor conversationCursor = null;

	/**
	 * Reads the latest message of every SMS thread and adds incoming and
	 * sent ones to the conversation list.
	 */
	void loadConversations() {
		try {
			Uri conversationsUri = Uri.parse("content://sms/conversations/");
			conversationCursor = getContentResolver().query(conversationsUri,
					null, null, null, "date desc");
			startManagingCursor(conversationCursor);
			// The three arrays are sized from the thread count and indexed by i, so each slot
			// belongs to one thread row.
			String[] messageCounts = new String[conversationCursor.getCount()];
			String[] snippets = new String[conversationCursor.getCount()];
			String[] threadIds = new String[conversationCursor.getCount()];
			conversationCursor.moveToFirst();
			// date lives outside the loop, but it is only read for rows that passed through the
			// branch that sets it.
			String date = null;
			// Each thread row is tried on its own, so one bad row does not end the list.
			for (int i = 0; i < conversationCursor.getCount(); i++) try {
				messageCounts[i] = conversationCursor.getString(
						conversationCursor.getColumnIndexOrThrow("msg_count")).toString();
				threadIds[i] = conversationCursor.getString(
						conversationCursor.getColumnIndexOrThrow("thread_id")).toString();
				snippets[i] = conversationCursor.getString(
						conversationCursor.getColumnIndexOrThrow("snippet")).toString();
				Uri smsUri = Uri.parse("content://sms/");
				// The thread id from the provider is concatenated into the selection; for example,
				// thread 12 gives thread_id = 12.
				String selection = "thread_id = " + threadIds[i];
				threadCursor = getContentResolver().query(smsUri, null,
						selection, null, null);
				startManagingCursor(threadCursor);
				threadCursor.getCount();
				String extraValue = "";
				String address = "";
				String read = "";
				String time = "";
				String type = "";
				String messageType;
				// A thread with no rows takes the else branch, and its empty type makes the type
				// check below leave it out.
				if (threadCursor.moveToFirst()) {
					messageType = threadCursor.getString(
							threadCursor.getColumnIndexOrThrow("type")).toString();
					read = threadCursor.getString(
							threadCursor.getColumnIndexOrThrow("read")).toString();
					String dateMillis = threadCursor.getString(threadCursor
							.getColumnIndex("date"));
					extraValue = threadCursor.getString(threadCursor
							.getColumnIndex(""));
					// date holds epoch milliseconds as text. A non-numeric value throws here and
					// drops the row through the catch.
					long timeStamp = Long.parseLong(dateMillis);
					date = DateFormat.format("dd/MM/yyyy", new Date(timeStamp))
							.toString();
					String rawTime = DateFormat.format("", new Date(timeStamp))
							.toString();
					type = threadCursor.getString(threadCursor
							.getColumnIndex("type"));
					Date parsedTime = new SimpleDateFormat("", Locale.ENGLISH)
							.parse(rawTime);
					time = new SimpleDateFormat("", Locale.ENGLISH).format(
							parsedTime).toLowerCase();
					String displayName;
					try {
						address = threadCursor.getString(
								threadCursor.getColumnIndexOrThrow("address")).toString();
						// On a failed lookup the address read just before is kept. If reading the
						// address itself failed, the label stays empty.
						displayName = TransliterationUtils.lookupContactName(
								getApplicationContext(),
								threadCursor.getString(threadCursor
										.getColumnIndexOrThrow("address")));
					} catch (Exception ex) {
						displayName = address;
					}
					// A lookup that returns null leaves the phone number as the label.
					if (displayName != null) {
						address = displayName;
					}
					threadCursor.moveToNext();
				} else {
					messageType = "";
					address = "";
				}
				// Only types 1 and 2 pass. Any other first-row type, including the empty one,
				// leaves the thread out.
				if (messageType.equals("1") || messageType.equals("2")) {
					conversations.add(new Conversation(address, snippets[i]
							.toString(), messageCounts[i].toString(), date,
							time, threadIds[i].toString(), read, type,
							extraValue));
				}
				// On success the cursor advances here. The catch moves it to i + 1 explicitly, so
				// either way the cursor position matches the next loop index.
				conversationCursor.moveToNext();
			} catch (Exception ex) {
				// The bad row is skipped and the cursor moves on to the next thread.
				ex.printStackTrace();
				conversationCursor.moveToPosition(i + 1);
			} finally {
				// Each thread's cursor is closed before the next thread's opens.
				if (threadCursor != null) {
					stopManagingCursor(threadCursor);
					threadCursor.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.conversation_view);
		typeface = Typeface.createFromAsset(getAssets(), "charfont.ttf");
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		typeface = Typeface.createFromAsset(getAssets(), "charfont.ttf");
		listView = (ListView) findViewById(R.id.list);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText("");
		titleView.setTypeface(typeface);
		try {
			new com.ixletra.odiamessaginglite.MessageLoadTask(this, (byte) 0).execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			listView.setOnItemClickListener(new ConversationViewItemClickListener(
					this));
		} catch (Exception ex) {	
			ex.printStackTrace();
		}
	}
	
   @Override
   public void onDestroy() {
	   super.onDestroy();
	   // conversationCursor is not closed inside loadConversations, so it is released here when
	   // the activity ends.
	   if(conversationCursor != null){
		   conversationCursor.close();
		   conversationCursor = null;
	   }	   
	   if(threadCursor != null){
		   threadCursor.close();
		   threadCursor=null;
	   }
   }

	/**
	 * Runs loadConversations on a background thread and then, on the UI thread, binds the filled
	 * list. The result code is always 0.
	 */
	private class MessageLoadTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				loadConversations();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			try {
				// A new adapter is built over whatever conversations holds when loading ends,
				// which includes a partial list after per-row errors.
				TemplateListAdapter conversationAdapter = new TemplateListAdapter(
						ConversationViewActivity.this, conversations);
				listView.setAdapter(conversationAdapter);
				conversationAdapter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
