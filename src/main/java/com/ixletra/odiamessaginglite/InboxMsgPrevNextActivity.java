/*
 * Shows one SMS at a time from a list of Conversation objects passed in the launching intent, with
 * buttons to step back and forward, delete, reply, forward, call, read aloud and open the
 * message's whole thread. onCreate reads the list, the caller tag and the start index, wires the
 * buttons to onClick, and sets the shared text-to-speech engine in SplashScreenActivity to a Hindi
 * (India) locale before the first showMessage. showMessage is the one place that renders
 * messages.get(position), and Prev, Next and Delete change position and call it again. The current
 * sender, body, id and phone number are kept in fields, so each button acts on whatever was last
 * shown.
 */
package com.ixletra.odiamessaginglite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class InboxMsgPrevNextActivity extends Activity implements View.OnClickListener{
	
	String sender = null;
	Bundle extras= new Bundle();
	/**
	 * Index into messages of the message on screen; showMessage reads it and saves it under the
	 * "index" preference.
	 */
	int position=0;
	String logTag = "InboxMsgPrevNextActivity";
	String messageId = null;
	/**
	 * messages is the list being browsed, replaced in onCreate by the "sendData" extra;
	 * conversationMessages is filled only by the Conversation button when it rebuilds a thread to
	 * hand on.
	 */
	ArrayList<Conversation> messages = new ArrayList<Conversation>();
	ArrayList<Conversation> conversationMessages = new ArrayList<Conversation>();
	TextView timeText,dateText,countText,bodyText,senderText,titleText;
	ImageView backButton;
	ImageButton playButton,forwardButton,nextButton,prevButton,deleteButton,replyButton,conversationButton,callButton;
	Typeface font;
	/**
	 * origin holds the caller's "TAG" extra; the value "ConversationActivity" changes the count
	 * shown and how the Conversation button builds its list.
	 */
	String origin ="",phoneNumber=null;

	private String dateKey="iDate",timeKey ="iTime",messageKey="iMessage",senderKey="iSender";
	/**
	 * Return code of tts.setLanguage from onCreate; TransliterationUtils.isCountryAvailable uses
	 * it to choose between speaking and showing a warning toast.
	 */
	int languageResult=0;
	Intent intent = null;
	String body="";
	/**
	 * Speech state: showMessage resets it from the "playFlag" preference, and the Play button
	 * toggles it and saves it there.
	 */
	boolean playing=true;
	String spokenText =null;
	
	@SuppressLint("ShowToast")
	private void showMessage(){

		// Speech starts by itself only when playing is still false here: with no saved "playFlag",
		// or one saved as false, the message is read out as soon as it is shown, while a saved
		// true keeps it silent.
		playing=false;
		SharedPreferences playPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		if(playPrefs.contains("playFlag")){
			playing =playPrefs.getBoolean("playFlag",false);
		}

		Conversation sms = messages.get(position);
		// Outside a thread view the badge shows the count carried by the message itself; coming
		// from ConversationActivity it is the list size, so 5 messages gives "5 sms".
		if(!origin.equals("ConversationActivity")){
			countText.setText((sms.getMessageCount()) +" sms");
		}
		 if(origin.equals("ConversationActivity")){
			 countText.setText(messages.size()+" sms");
		 }
		sender = sms.getSender();
		body = sms.getBody();
		bodyText.setText(body);
		dateText.setText(sms.getDate());
		timeText.setText(sms.getTime());
		// transliterate works on the body field set just above, so it must run after that
		// assignment; messageId is kept for Delete to match against.
		try {
			messageId = sms.getId();
			transliterate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(sms.getType().equals("1")){
			sender = sms.getSender();
			// phoneNumber is set only for type "1". For other types it keeps the previous
			// message's number, or null, and the Call button dials that (nothing for null).
			phoneNumber = sender;
		}else if(sms.getType().equals("2")){
			sender ="Me";
		}else{
			sender = sms.getSender();
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = prefs.edit();
		// The index is committed synchronously on each display, so the stored value matches the
		// message last shown.
		edit.putInt("index", position);
		edit.commit();
		senderText.setText(sender);
		if(TransliterationUtils.isCountryAvailable(languageResult)){
				if(!playing){
					playing = true;
					SplashScreenActivity.tts.setSpeechRate(0.7f);
					SplashScreenActivity.tts.setPitch(0.9f);
					// Any speech already queued is dropped before this one.
					SplashScreenActivity.tts.speak("message From :"+sender+"!  !   !   !!   !   !   !"+spokenText, TextToSpeech.QUEUE_FLUSH, null);
				}
		}else{
			Toast.makeText(this, getString(R.string.tts_warning), Toast.LENGTH_SHORT).show();
		}
	
	}

	/**
	 * Walks every row of the SMS provider, reading _id, address and body, to find the row behind
	 * the message on screen.
	 */
	private static boolean deleteSms(Context context, String smsBody, String phnNumber,String message_id ) {
		boolean deleted = false;
		try {
			Uri uriSms = Uri.parse("content://sms/");
			Cursor c = context.getContentResolver().query(uriSms,
					new String[] { "_id", "thread_id", "address", "person", "date","body" }, null, null, null);
			// A null or empty cursor skips the scan, and the method returns false.
			if (c != null && c.moveToFirst()) {
				do {
					long id = c.getLong(0);
					long threadId = c.getLong(1);
					String address = c.getString(2);
					String body = c.getString(5);
					 // A row is deleted only when body and _id match: the shown sender may be a
					 // contact's name or "Me" rather than the address. Any exception during the
					 // scan or delete is swallowed, and only a deleted row reports true.
					 if (smsBody.equals(body) && message_id.equals(String.valueOf(id)) ) {
						deleted = context.getContentResolver().delete(Uri.parse("content://sms/" + id),null, null) > 0;
					}			
				} while (c.moveToNext());
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}
		return deleted;
	}	
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backImg:{
			openConversationView();
			break;
		}
		case R.id.buttonPrev:	
		{
			// Prev needs an index above zero: with three messages, index 0 ignores it and index 2
			// moves to 1.
			if(position > 0 && position < messages.size()){
				position = position -1;
				try {
					showMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		case R.id.buttonNext:{
			// Next moves only while another message follows: with three messages, index 1 goes to
			// 2 and index 2 stays put.
			if( position >= 0 && position < (messages.size() -1) ){
				position = position + 1;
				try {
					showMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		
		case R.id.buttonDelete:{
			try {
				// The local list is trimmed only when the provider row was deleted. The view then
				// jumps back to the first message.
				if(!deleteSms(InboxMsgPrevNextActivity.this,body,sender,messageId)){
					Toast.makeText(this, "Message not deleted", Toast.LENGTH_SHORT).show();
					break;
				}
				// If this removed the only message, showMessage's messages.get(0) throws, and the
				// catch below only logs it, leaving the old text on screen.
				messages.remove(position);
				Toast.makeText(this, "Message deleted", Toast.LENGTH_SHORT).show();
				position = 0;
				try {
					showMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			break;
		}
		
		case R.id.buttonConversation:{	
			// Coming from a list view, the current message's whole thread is read from the
			// provider by thread id and rebuilt as Conversation objects; coming from
			// ConversationActivity, the current list is passed on as it is.
			if(!origin.equals("ConversationActivity")){
				String id = messages.get(position).getThreadId();
				Uri uriSms = Uri.parse("content://sms/");
				Cursor c = getContentResolver().query(uriSms,null,"thread_id = " + id,null,null);
				// startManagingCursor ties the cursor to this activity's lifecycle; it is also
				// closed explicitly once the loop ends.
				startManagingCursor(c);
				//get the total number of SMS messages which is a conversation
				if(c.getCount()>0){
					
					while (c.moveToNext()) {
						String smsSender="",smsDate="",body="",type="",time="";
						for(int i=0 ; i<c.getColumnCount();i++){
							String address = c.getString(c.getColumnIndexOrThrow("address"));
							//get the contact from ContacResolver
							Cursor contacts = getApplicationContext().getContentResolver().query(
									Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
													Uri.encode(address)),new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
							String contactName;
							// A number with no contact entry gives a null name, which later makes
							// the raw address the sender.
							if (contacts == null || !contacts.moveToFirst()) {
								contactName = null;
							} else {
								contactName = contacts.getString(contacts.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
							}
							if (contacts != null) {
								if (!contacts.isClosed()) {
									contacts.close();
								}
							}
							String strDateFormat = "dd/MM/yyyy";
							String strTimeFormat = "HH:mm:ss";
							// The provider's date is in epoch milliseconds. It is split into
							// dd/MM/yyyy and a 24-hour time, which is then reparsed and
							// reformatted as 12-hour lower case, so 14:05:09 becomes 02:05:09 pm
							// in an English locale.
							long smsDateTimeInMilis = Long.parseLong(c.getString(c.getColumnIndex("date")));
							smsDate = DateFormat.format(strDateFormat, new Date(smsDateTimeInMilis)).toString();
							String smsTime = DateFormat.format(strTimeFormat, new Date(smsDateTimeInMilis)).toString();
							
							body=c.getString(c.getColumnIndex("body"));
							type=c.getString(c.getColumnIndex("type"));
							try {
								SimpleDateFormat time12Hrs = new SimpleDateFormat(strTimeFormat);
								Date d = time12Hrs.parse(smsTime);
								time12Hrs = new SimpleDateFormat("hh:mm:ss a");
								time = time12Hrs.format(d).toLowerCase();
				
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// Received messages show the contact name, sent ones "Me" and others
							// the raw type value; a missing contact name replaces any of these
							// with the address.
							if(type.equals("1")){
								smsSender = contactName;
							}else if(type.equals("2")){
								smsSender = "Me";
							}
							else{
								smsSender = type;
							}
							if(contactName == null){
								smsSender = address;
							}
						}
						
					// One Conversation is added per provider row, carrying its _id so that a later
					// Delete can match it.
					Conversation specificSMS = new Conversation(smsSender, body, "0", smsDate, time,"", "", type,c.getString(c.getColumnIndex("_id")));
					conversationMessages.add(specificSMS);
					}
				}
				c.close();
				Bundle b= new Bundle();
				intent = new Intent(InboxMsgPrevNextActivity.this, ConversationActivity.class);
				// The list goes out as a Serializable extra under "sendData", the key this
				// activity reads in onCreate, and finish() keeps Back from returning here.
				b.putSerializable("sendData", conversationMessages);
				intent.putExtras(b);
				startActivity(intent);
				finish();
				}else {
					Bundle b= new Bundle();
					intent = new Intent(InboxMsgPrevNextActivity.this, ConversationActivity.class);
					b.putSerializable("sendData", messages);
					intent.putExtras(b);
					startActivity(intent);
					finish();
				}
			
			
			break;
		}
		case R.id.buttonReply:{
				intent = new Intent(InboxMsgPrevNextActivity.this, Create_msg.class);
				// Reply passes the sender as displayed, so for a sent message the value is "Me".
				intent.putExtra("reply", sender);
				startActivity(intent);
			break;
		}
		case R.id.buttonForward:{
				intent = new Intent(InboxMsgPrevNextActivity.this, Create_msg.class);
				intent.putExtra("forward", body);
				startActivity(intent);
			break;
		}
		
		case R.id.buttonPlay:{
					// Play toggles the speech. When silent, it speaks the sender and spokenText
					// and flushes the queue; otherwise both inner branches set playing to false
					// and stop the engine. The new state is saved as "playFlag", which decides
					// whether showMessage speaks by itself.
					if(TransliterationUtils.isCountryAvailable(languageResult)){
						  if (!playing) {
							  playing = true;
										SplashScreenActivity.tts.setSpeechRate(0.7f);
										SplashScreenActivity.tts.setPitch(0.9f);
										SplashScreenActivity.tts.speak("message From :"+sender+"!  !   !   !!   !   !   !"+spokenText, TextToSpeech.QUEUE_FLUSH, null);
									} else {
										if (SplashScreenActivity.tts.isSpeaking()) {
											playing = false;
											SplashScreenActivity.tts.stop();
										} else if (playing) {
											playing = false;
											SplashScreenActivity.tts.stop();
										} }
									SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
									SharedPreferences.Editor edit = prefs.edit();
									edit.putBoolean("playFlag", playing);
									edit.commit();
							}else{
										Toast.makeText(this, getString(R.string.tts_warning), Toast.LENGTH_SHORT).show();
									}
								break;
		}
		case R.id.buttonCall:{
			// A sent message shown first leaves no number to dial.
			if (phoneNumber == null) {
				break;
			}
			// ACTION_CALL places the call directly rather than opening the dialer, and it needs
			// the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        
		}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_panel);
		
		try {
			// A launch without extras throws here before any button is wired, and the outer catch
			// only logs it.
			extras = getIntent().getExtras();
			messages = (ArrayList<Conversation>) extras.getSerializable("sendData");
			origin = extras.getString("TAG");
			// The start index defaults to 0 when the extra is absent.
			position = extras.getInt("index", 0);
			
			callButton = (ImageButton)findViewById(R.id.buttonCall);
			prevButton =(ImageButton)findViewById(R.id.buttonPrev);
			nextButton =(ImageButton)findViewById(R.id.buttonNext);
			conversationButton =(ImageButton)findViewById(R.id.buttonConversation);
			replyButton =(ImageButton)findViewById(R.id.buttonReply);
			forwardButton =(ImageButton)findViewById(R.id.buttonForward);
			deleteButton =(ImageButton)findViewById(R.id.buttonDelete);
			
			
			titleText =(TextView)findViewById(R.id.titlebarText);
			backButton = (ImageView)findViewById(R.id.backImg);
			backButton.setOnClickListener(this);
			timeText = (TextView)findViewById(R.id.textTime);
			dateText =(TextView)findViewById(R.id.textDate);
			senderText =(TextView)findViewById(R.id.textViewSender);
			bodyText =(TextView)findViewById(R.id.textbody);
			countText =(TextView)findViewById(R.id.messageCount);
			
			playButton = (ImageButton)findViewById(R.id.buttonPlay);
			
			
			font = Typeface.createFromAsset(getAssets(), "charfont.ttf");
			bodyText.setTypeface(font);
			dateText.setTypeface(font);
			timeText.setTypeface(font);
			titleText.setTypeface(font);
			titleText.setText("\u0b38\u0b28\u0b4d\u0b26\u0b47\u0b36");
			
			
			replyButton.setOnClickListener(this);
			conversationButton.setOnClickListener(this);
			playButton.setOnClickListener(this);
			callButton.setOnClickListener(this);
			
			prevButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);

			deleteButton.setOnClickListener(this);
			forwardButton.setOnClickListener(this);
			// The shared engine's language is set on each creation, and its return code governs
			// each later isCountryAvailable check.
			Locale loc = new Locale("hi", "IN");
			languageResult=SplashScreenActivity.tts.setLanguage(loc);
		try {
			showMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		}	catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		// If it speeking , stop it.
		if (SplashScreenActivity.tts != null) {
			SplashScreenActivity.tts.stop();
		}

		super.onDestroy();

	}
	@Override
	public void onBackPressed() {
		openConversationView();
		
	}
	private void openConversationView() {
		// If it speeking , stop it.
        if (SplashScreenActivity.tts != null) {
            SplashScreenActivity.tts.stop();
        }

		// Back, whether from the system key or the title bar image, leads to
		// ConversationViewActivity rather than to the caller, and this activity finishes.
		Intent i=new Intent(InboxMsgPrevNextActivity.this,ConversationViewActivity.class);
		startActivity(i);
		finish();
	}
	
	// Builds the text to speak by mapping each body character through the transliteration table;
	// falls back to the raw body when nothing maps.
	private void transliterate() {
		StringBuffer sb=new StringBuffer();
		char[] bodyChars = body.toCharArray();
		// Each body character is compared with the second half of each CharPair in table order;
		// the first match appends its first half, and characters with no match are dropped, so the
		// work grows with body length times table size.
		for(int i=0;i<bodyChars.length;i++){
			for(int j=0;j<TransliterationUtils.charMappings.size();j++){
				char key = bodyChars[i];
				CharPair mapping =TransliterationUtils.charMappings.get(j);
				char odiaChar =mapping.second;
				if(odiaChar == key){
					sb.append(mapping.first);
					break;
				}
			}
		}
		spokenText = sb.toString();
		 // Only a result that is empty after trimming falls back to the raw body.
		 if(spokenText.trim()==null){
			 spokenText = body ;
		 }else{
			 if(spokenText.trim().equals(""))
				 spokenText = body ;
		 }
	}

}
