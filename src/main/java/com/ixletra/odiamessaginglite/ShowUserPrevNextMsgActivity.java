/*
 * Shows one message at a time from the "prevMsg" list in the launching intent, starting at the
 * "index" extra, and lets the user step back and forward, call the sender, or hear a spoken
 * announcement. The index and phoneNumber fields are shared state: showCurrentMessage reads the
 * item at index and refreshes both the text view and phoneNumber, so the call and speak buttons
 * act on whichever message is on screen. Speech uses the static TextToSpeech held by
 * SplashScreenActivity.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class ShowUserPrevNextMsgActivity extends Activity implements
		View.OnClickListener {
	String phoneNumber = null;
	ImageButton callButton;
	ImageButton prevButton, nextButton, speakButton;
	TextView messageText;
	/**
	 * The prev and next guards keep index inside 0..size-1, provided the starting extra is inside
	 * that range.
	 */
	int index = 0;
	Typeface typeface;
	Bundle extras = new Bundle();
	ArrayList<FourFieldItem> prevMessages = new ArrayList<FourFieldItem>();

	/**
	 * Displays the current message
	 */
	private void showCurrentMessage() {
		// Throws IndexOutOfBoundsException when index is outside the list, for example with an
		// empty list; every caller catches it.
		FourFieldItem item = prevMessages.get(index);
		String message = item.getMessage();
		messageText.setText(message);
		phoneNumber = item.getPhoneNumber();
	}

	@Override
	public void onBackPressed() {
		if (SplashScreenActivity.tts != null) {
			// Stops any speech still playing so it does not go on after the screen closes.
			SplashScreenActivity.tts.stop();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.call_button:
			Intent i = new Intent(Intent.ACTION_CALL);
			i.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(i);
			break;
		case R.id.prev_msg_no_audio_button:
			// tts is null when the splash never ran (the process restarted into this screen);
			// there is then nothing to speak with.
			if (SplashScreenActivity.tts == null) {
				break;
			}
			SplashScreenActivity.tts.setSpeechRate(0.7f);
			SplashScreenActivity.tts.setPitch(0.90f);
			SplashScreenActivity.tts.speak("message From :" + phoneNumber
					+ "!!!!" + "Message !!!!", TextToSpeech.QUEUE_FLUSH, null);
			break;
		case R.id.prev_msg_no_prev_button:
			// Moves back only when not already on the first item; at index 0 the click does
			// nothing.
			if (index > 0 && index < prevMessages.size()) {
				index--;
				// Show the message in UI.
				try {
					showCurrentMessage();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;

		case R.id.prev_msg_no_next_button:
			// With 3 messages, next works from index 0 or 1 and stops once index reaches 2, the
			// last one.
			if (index >= 0 && index < prevMessages.size() - 1) {
				index++;
				// Show the message in UI.
				try {
					showCurrentMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_single_previous_msg);
		extras = getIntent().getExtras();
		prevMessages = (ArrayList<FourFieldItem>) extras
				.getSerializable("prevMsg");
		// getInt returns 0 when "index" is absent, so the first message is shown.
		index = extras.getInt("index");
		callButton = (ImageButton) findViewById(R.id.call_button);
		prevButton = (ImageButton) findViewById(R.id.prev_msg_no_prev_button);
		nextButton = (ImageButton) findViewById(R.id.prev_msg_no_next_button);
		messageText = (TextView) findViewById(R.id.prev_msg_no_text_view);
		speakButton = (ImageButton) findViewById(R.id.prev_msg_no_audio_button);
		// The jagannatha.ttf asset supplies the font the message text is drawn in.
		typeface = Typeface.createFromAsset(this.getAssets(),
				"jagannatha.ttf");
		messageText.setTypeface(typeface);
		speakButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Show the message in UI.
		try {
			showCurrentMessage();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			showCurrentMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
