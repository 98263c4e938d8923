package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One text-to-speech engine shared by the incoming-SMS receiver, the popup and JarvisService.
 * Text given before the engine has started is kept, in order, and spoken once it is ready.
 */
public class Speaker extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
	static TextToSpeech tts = null;
	static boolean ready = false;
	// Each pending text with its utterance id, null when nobody waits for it.
	static ArrayList<String[]> pendingTexts = new ArrayList<String[]>();
	// What the instance speak(String) waits on, by utterance id.
	static HashMap<String, CountDownLatch> waiting = new HashMap<String, CountDownLatch>();
	static int utterances = 0;
	static Locale language = new Locale("hi", "IN");

	public Speaker(Context context) {
		if (tts == null) {
			ready = false;
			tts = new TextToSpeech(context.getApplicationContext(), this);
			tts.setOnUtteranceProgressListener(this);
		}
	}

	@Override
	public void onInit(int status) {
		synchronized (Speaker.class) {
			if (status == TextToSpeech.SUCCESS && tts != null) {
				ready = true;
				tts.setLanguage(language);
				for (String[] pending : pendingTexts) {
					say(pending[0], pending[1]);
				}
				pendingTexts.clear();
			}
		}
	}

	@Override
	public void onStart(String utteranceId) {
	}

	@Override
	public void onDone(String utteranceId) {
		CountDownLatch done;
		synchronized (Speaker.class) {
			done = waiting.remove(utteranceId);
		}
		if (done != null) {
			done.countDown();
		}
	}

	@Override
	public void onError(String utteranceId) {
		onDone(utteranceId);
	}

	/**
	 * Speaks the text and returns once it has been spoken, or after two minutes when the engine
	 * never answers. For a worker thread: the engine answers on the main thread.
	 */
	public void speak(String text) {
		CountDownLatch done = new CountDownLatch(1);
		String utteranceId;
		synchronized (Speaker.class) {
			utteranceId = "speaker" + (++utterances);
			waiting.put(utteranceId, done);
		}
		say(text, utteranceId);
		try {
			done.await(2, TimeUnit.MINUTES);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// Drops the latch when the time ran out.
		onDone(utteranceId);
	}

	public static void speak(Context context, String text) {
		new Speaker(context);
		say(text, null);
	}

	private static synchronized void say(String text, String utteranceId) {
		if (tts != null && ready) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
		} else {
			pendingTexts.add(new String[] { text, utteranceId });
		}
	}

	public static synchronized void stopSpeaking() {
		pendingTexts.clear();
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
