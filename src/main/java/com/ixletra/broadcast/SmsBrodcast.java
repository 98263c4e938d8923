/*
 * Receives incoming SMS broadcasts and joins the PDUs of one delivery into a single body. It hands
 * that body to DialogActivity with the sender, date, time, contact name and a transliterated copy
 * for speech. When the stored speakFlag preference allows it, the message is also spoken before
 * the activity starts. transliterate leaves its result in the transliteratedText field, which
 * onReceive reads afterwards, so the two must run in that order. Failures are caught and printed
 * at several levels, so the receiver itself does not throw.
 */
package com.ixletra.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsMessage;
import android.util.Log;

import com.ixletra.odiamessaginglite.CharPair;
import com.ixletra.odiamessaginglite.DialogActivity;
import com.ixletra.odiamessaginglite.Speaker;
import com.ixletra.odiamessaginglite.TransliterationUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SmsBrodcast extends BroadcastReceiver {
	public static boolean newSmsArrived = false;
	public static ArrayList<String> messageBodies;
	public static ArrayList<String> numbers;
	public static ArrayList<String> contactNames;
	public static ArrayList<String> senderTimes;
	public static ArrayList<String> senderDates;
	public static ArrayList<String> senderNames;
	public static int messageCount = 0;
	String prefsName = "shared_file_name";
	String transliteratedText = null;
	/**
	 * Defaults to true and is overwritten only when the speakFlag preference exists, so speech
	 * stays on until the setting has been saved once.
	 */
	boolean speakEnabled = true;

	/**
	 * Maps each character by a linear search over TransliterationUtils.charMappings and appends
	 * the first pair whose second value equals it. A character with no matching pair is dropped,
	 * so a partly mapped message loses those characters. A result that is empty or only whitespace
	 * falls back to the input.
	 */
	private void transliterate(String text) {
		StringBuffer sbUnicode = new StringBuffer();
		char chars[] = text.toCharArray();
		for (int cnt = 0; cnt < chars.length; cnt++) {
			for (int cntr = 0; cntr < TransliterationUtils.charMappings.size(); cntr++) {

				char uc = chars[cnt];
				CharPair pair = TransliterationUtils.charMappings.get(cntr);
				if (pair.getSecond() == uc) {
					sbUnicode.append(pair.getFirst());

					break;
				}
			}
		}
		transliteratedText = sbUnicode.toString();
		// When no character could be mapped, speak the original text
		if (transliteratedText.trim() == null
				|| transliteratedText.trim().equals("")) {
			transliteratedText = text;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {

				Bundle bundle = intent.getExtras();
				SmsMessage[] msgs = null;
				try {
					if (bundle != null) {

						// ---retrieve the SMS message received---
						Object[] pdus = (Object[]) bundle.get("pdus");
						// A bundle without a pdus entry throws here, and the inner handler below
						// catches it.
						msgs = new SmsMessage[pdus.length];
						String message = "";
						for (int i = 0; i < msgs.length; i++) {
							msgs[i] = SmsMessage
									.createFromPdu((byte[]) pdus[i]);
							// The PDUs are the parts of one long SMS: it is shown and spoken once, whole.
							message += msgs[i].getMessageBody();
							// Only the last iteration reaches the code below, so the sender and
							// timestamp come from the final PDU. For three PDUs, i = 0 and 1 only
							// append text, and i = 2 does the rest.
							if (i < msgs.length - 1)
								continue;
							String sender = msgs[i].getOriginatingAddress();
							long timeStamp = msgs[i].getTimestampMillis();
							boolean isFailed = true;
							String displayName = null;
							Exception ex = null;
							try {
								displayName = TransliterationUtils
										.lookupContactName(context, sender);
								isFailed = false;
							} catch (Exception e) {
								ex = e;
								isFailed = true;
							}

							// ex is always set when isFailed stays true, because the flag is
							// cleared only after the lookup returns; displayName then stays null.
							if (isFailed) {
								ex.printStackTrace();
							}
							try {
								SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(context);
								if (prefs.contains("speakFlag")) {
									speakEnabled = prefs.getBoolean(
											"speakFlag", true);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The date is rendered as day/month/year in the device's default
							// locale and time zone.
							SimpleDateFormat sdfDate = new SimpleDateFormat(
									"dd/MM/yyyy");
							SimpleDateFormat sdfTime = new SimpleDateFormat("");
							String szDate = sdfDate
									.format(new Date(timeStamp));
							String szTime = sdfTime
									.format(new Date(timeStamp));

							Bundle extras = new Bundle();

							try {
								// If this throws before assigning, transliteratedText keeps its
								// earlier value, possibly the initial null, which the speech step
								// below checks for.
								transliterate(message);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Intent messageIntent = new Intent(context,
									DialogActivity.class);

							extras.putString("text", message);
							extras.putString("szDate", szDate);
							extras.putString("szTime", szTime);
							extras.putString("contactName", displayName);
							extras.putString("number", sender);

							// Needed because the activity is started from a receiver's Context
							// rather than from an Activity.
							messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							extras.putString("hindiSpeak", transliteratedText);
							messageIntent.putExtras(extras);

							// Speak the contact name, or the number when no contact matches
							String speakText = displayName == null ? sender
									: displayName;
							// transliteratedText is null only when transliterate never assigned
							// it. In that case the raw message is spoken without the sender
							// prefix.
							if (speakEnabled) {
								if (transliteratedText == null) {
									Speaker.speak(context, message);
								} else {
									Speaker.speak(
											context,
											"Message From" + ". "
													+ speakText
													+ "message  ."
													+ transliteratedText);
								}
							}
							context.startActivity(messageIntent);
							// Tells an open inbox (InboxRefreshHandler) to reload.
							newSmsArrived = true;
						}
					}
				} catch (Exception e) {
					Log.e("Exception caught", e.getMessage());
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
