/*
 * Shows one received SMS from the extras SmsBrodcast sends: text, number, szDate, szTime,
 * contactName and hindiSpeak. It offers reply, forward, call, speak and close actions. onCreate
 * and onNewIntent read the same extras into fields, and both fall back to the number when there is
 * no contact name. updateViews then copies the text, date and time into the views. The speak
 * checkbox stores the speakFlag preference, which SmsBrodcast reads before speaking incoming
 * messages.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogActivity extends Activity implements View.OnClickListener {
	Intent nextIntent;
	TextView messageView;
	TextView dateView;
	TextView timeView;
	ImageView homeButton;
	ImageButton closeButton;
	ImageButton forwardButton;
	ImageButton replyButton;
	ImageButton speakButton;
	CheckBox speakCheckBox;
	TextView titleView;
	TextView nameView;
	ImageButton callButton;
	Typeface typeface = null;

	String hindiText = null;
	String text = null;
	String number = null;
	String date = null;
	String time = null;
	String contactName = null;

	boolean speakEnabled = true;

	/**
	 * Only the text, date and time are set here. Both callers set the name view separately.
	 */
	private void updateViews() {
		messageView.setText(text);
		dateView.setText(date);
		timeView.setText(time);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			nextIntent = new Intent(this, MainActivity.class);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.forward_button:
			// Forwarding hands Create_msg the body under forward, and replying hands it the number
			// under reply. Both then finish this dialog.
			nextIntent = new Intent(this, Create_msg.class);
			nextIntent.putExtra("forward", text);
			startActivity(nextIntent);			
			finish();	
			break;
		case R.id.reply_button:
			nextIntent = new Intent(this, Create_msg.class);
			nextIntent.putExtra("reply", number);
			startActivity(nextIntent);
			finish();
			break;
		case R.id.speak_button:
			// hindiSpeak is null when the launching intent lacked it, and the displayed text is
			// spoken instead.
			if (hindiText != null) {
				Speaker.speak(this, hindiText);
			} else {
				Speaker.speak(this, text);
			}
			break;
		case R.id.speak_check:
			// Flips the flag and forces the box to match it, so the stored value follows
			// speakEnabled rather than the box's own toggled state.
			if (speakEnabled == false) {
				speakEnabled = true;
				speakCheckBox.setChecked(true);
			} else if (speakEnabled == true) {
				speakEnabled = false;
				speakCheckBox.setChecked(false);
			}
			try {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("speakFlag", speakEnabled);
				// commit writes synchronously, so the next incoming SMS sees the new value.
				editor.commit();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.close_button:
			finish();
			break;
		case R.id.call_button:
			// ACTION_CALL places the call directly rather than opening the dialer, and it needs
			// the call permission. The data Uri is built from number.
			Intent dialerIntent = new Intent(Intent.ACTION_CALL);
			dialerIntent.setData(Uri.parse("" + number));
			startActivity(dialerIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_view);
		// The launching intent must carry extras, because every field below is read from them.
		Bundle extras = getIntent().getExtras();
		text = extras.getString("text");
		number = extras.getString("number");
		date = extras.getString("szDate");
		time = extras.getString("szTime");
		contactName = extras.getString("contactName");
		hindiText = extras.getString("hindiSpeak");
		if (contactName == null) {
			contactName = number;
		}
		speakCheckBox = (CheckBox) findViewById(R.id.speak_check);
		speakCheckBox.setOnClickListener(this);
		messageView = (TextView) findViewById(R.id.message_view);
		dateView = (TextView) findViewById(R.id.date);
		timeView = (TextView) findViewById(R.id.time);
		callButton = (ImageButton) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.name_view);
		nameView.setText(contactName);
		homeButton = (ImageView) findViewById(R.id.back_button);
		homeButton.setOnClickListener(this);
		forwardButton = (ImageButton) findViewById(R.id.forward_button);
		forwardButton.setOnClickListener(this);
		replyButton = (ImageButton) findViewById(R.id.reply_button);
		replyButton.setOnClickListener(this);
		speakButton = (ImageButton) findViewById(R.id.speak_button);
		speakButton.setOnClickListener(this);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText("\u0b28\u0b42\u0b06 \u0b38\u0b28\u0b4d\u0b26\u0b47\u0b36");
		typeface = Typeface.createFromAsset(getAssets(), "jagannatha.ttf");
		titleView.setTypeface(typeface);
		messageView.setTypeface(typeface);
		try {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Same rule as in SmsBrodcast: the default of true holds until speakFlag has been
			// stored once.
			if (prefs.contains("speakFlag")) {
				speakEnabled = prefs.getBoolean("speakFlag", true);
			}
			speakCheckBox.setChecked(speakEnabled);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		updateViews();
	}

	/**
	 * Called when an existing instance receives a new intent. The views already exist, so only the
	 * fields, the name and the message texts are refreshed.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		text = extras.getString("text");
		number = extras.getString("number");
		date = extras.getString("szDate");
		time = extras.getString("szTime");
		contactName = extras.getString("contactName");
		hindiText = extras.getString("hindiSpeak");
		if (contactName == null) {
			contactName = number;
		}
		nameView.setText(contactName);
		updateViews();
	}
}
