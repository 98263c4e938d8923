package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * One text-to-speech engine shared by the incoming-SMS receiver, the popup and JarvisService.
 * Text given before the engine has started is spoken once it is ready.
 */
public class Speaker implements TextToSpeech.OnInitListener {
	static TextToSpeech tts = null;
	static boolean ready = false;
	static String pendingText = null;
	static Locale language = new Locale("hi", "IN");

	public Speaker(Context context) {
		if (tts == null) {
			ready = false;
			tts = new TextToSpeech(context.getApplicationContext(), this);
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS && tts != null) {
			ready = true;
			tts.setLanguage(language);
			if (pendingText != null) {
				String text = pendingText;
				pendingText = null;
				say(text);
			}
		}
	}

	public void speak(String text) {
		say(text);
	}

	public static void speak(Context context, String text) {
		new Speaker(context);
		say(text);
	}

	private static void say(String text) {
		if (tts != null && ready) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null);
		} else {
			pendingText = text;
		}
	}

	public static void stopSpeaking() {
		pendingText = null;
		if (tts != null) {
			tts.stop();
		}
	}

	public static void shutdown() {
		if (tts != null) {
			tts.shutdown();
			tts = null;
		}
		ready = false;
	}

	public static void setLanguage(Locale locale) {
		language = locale;
		if (tts != null && ready) {
			tts.setLanguage(locale);
		}
	}
}
