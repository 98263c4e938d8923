/*
 * Shows one message's number, date, time and text, taken from the launching intent's "no", "date",
 * "time" and "msg" extras, with buttons to forward the text to Forward_msg or dial the number.
 * Views and listeners are wired once in onCreate, while the intent values are applied in onStart,
 * so the fields are set again each time the screen becomes visible.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class ViewMesg extends Activity implements View.OnClickListener {
	TextView numberText, dateText, timeText, msgText;
	Button forwardButton;
	ImageButton callButton;
	String phoneNumber = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forwardbutton:
			Intent forward = new Intent(ViewMesg.this, Forward_msg.class);
			// getText yields a CharSequence, so this uses the CharSequence form of putExtra.
			forward.putExtra("message", msgText.getText());
			startActivity(forward);
			break;

		case R.id.call_button:
			// ACTION_CALL places the call at once instead of opening the dialer, and needs the
			// CALL_PHONE permission.
			Intent i = new Intent(Intent.ACTION_CALL);
			i.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(i);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_full_msg);
		numberText = (TextView) findViewById(R.id.no_textview);
		dateText = (TextView) findViewById(R.id.date_textview);
		timeText = (TextView) findViewById(R.id.time_textview);
		msgText = (TextView) findViewById(R.id.schedule_message_textview);
		forwardButton = (Button) findViewById(R.id.forwardbutton);
		forwardButton.setOnClickListener(this);
		callButton = (ImageButton) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("no");
		numberText.setText(intent.getStringExtra("no"));
		dateText.setText(intent.getStringExtra("date"));
		timeText.setText(intent.getStringExtra("time"));
		msgText.setText(intent.getStringExtra("msg"));
	}

}
