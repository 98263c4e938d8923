package com.ixletra.odiamessaginglite;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixletra.broadcast.SmsBrodcast;
import com.ixletra.stubs.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The incoming SMS and the inbox's refresh when an SMS arrives: the SMS_RECEIVED broadcast, the popup, JarvisService. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {
	static final String NUMBER = "+919876543210";
	static final String BODY = "\u0b28\u0b2e\u0b38\u0b4d\u0b15\u0b3e\u0b30 hello";
	Application app;

	@Before
	public void setUp() {
		StandIns.register();
		app = RuntimeEnvironment.getApplication();
		Speaker.tts = null;
		Speaker.ready = false;
		Speaker.pendingTexts.clear();
		SmsBrodcast.newSmsArrived = false;
		ContentValues c = new ContentValues();
		c.put("display_name", "Ravi");
		c.put("number", NUMBER);
		app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, c);
	}

	/** A GSM SMS-DELIVER PDU as the radio hands it over: no SMSC, international sender, UCS2 text, sent 15/03/2024 10:30:00 UTC. */
	static byte[] deliverPdu(String body) {
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		byte[] head = { 0x00, 0x04, 0x0C, (byte) 0x91, 0x19, (byte) 0x89, 0x67, 0x45, 0x23, 0x01, 0x00, 0x08,
				0x42, 0x30, 0x51, 0x01, 0x03, 0x00, 0x00, (byte) text.length };
		byte[] pdu = new byte[head.length + text.length];
		System.arraycopy(head, 0, pdu, 0, head.length);
		System.arraycopy(text, 0, pdu, head.length, text.length);
		return pdu;
	}

	/** The phone's part: the SMS_RECEIVED broadcast of one SMS, with a PDU for each of its parts. */
	void broadcast(String... parts) {
		Object[] pdus = new Object[parts.length];
		for (int i = 0; i < pdus.length; i++)
			pdus[i] = deliverPdu(parts[i]);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", pdus);
		sms.putExtra("format", "3gpp");
		app.sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The broadcast, then the engine finishing its start; the activity it started. */
	Intent receive(String... parts) {
		broadcast(parts);
		if (Speaker.tts != null)
			shadowOf(Speaker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void smsReceivedLooksUpTheContactSpeaksAndOpensThePopup() {
		// A long SMS comes in two parts: one popup and one announcement, of the whole text.
		Intent popup = receive(BODY.substring(0, 4), BODY.substring(4));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(1, shadowOf(Speaker.tts).getSpokenTextList().size());
		assertEquals(DialogActivity.class.getName(), popup.getComponent().getClassName());
		assertEquals(BODY, popup.getStringExtra("text"));
		assertEquals(NUMBER, popup.getStringExtra("number"));
		assertEquals("Ravi", popup.getStringExtra("contactName"));
		assertEquals("15/03/2024", popup.getStringExtra("szDate"));
		String spoken = shadowOf(Speaker.tts).getLastSpokenText();
		assertTrue(spoken, spoken.contains("Ravi") && spoken.endsWith(BODY));
		assertTrue(SmsBrodcast.newSmsArrived);

		ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, popup).setup();
		DialogActivity d = controller.get();
		assertEquals(BODY, ((TextView) d.findViewById(R.id.message_view)).getText().toString());
		assertEquals("Ravi", ((TextView) d.findViewById(R.id.name_view)).getText().toString());
		assertEquals("15/03/2024", ((TextView) d.findViewById(R.id.date)).getText().toString());
		assertTrue(((CheckBox) d.findViewById(R.id.speak_check)).isChecked());
		// The next SMS, from a number no contact has, handed to the open popup: its sender shows.
		controller.newIntent(new Intent(popup).putExtra("text", "Next").putExtra("number", "+911111111111").putExtra("contactName", (String) null));
		assertEquals("Next", ((TextView) d.findViewById(R.id.message_view)).getText().toString());
		assertEquals("+911111111111", ((TextView) d.findViewById(R.id.name_view)).getText().toString());
	}

	@Test
	public void speakOffKeepsQuietButStillOpensThePopup() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("speakFlag", false).commit();
		Intent popup = receive(BODY);
		assertEquals(DialogActivity.class.getName(), popup.getComponent().getClassName());
		assertTrue(Speaker.tts == null || shadowOf(Speaker.tts).getLastSpokenText() == null);
	}

	@Test
	public void popupRepliesForwardsSpeaksTogglesCallsAndCloses() {
		Intent popup = receive(BODY);
		shadowOf(Speaker.tts).clearLastSpokenText();
		DialogActivity d = Robolectric.buildActivity(DialogActivity.class, popup).setup().get();
		d.findViewById(R.id.speak_button).performClick();
		assertEquals(BODY, shadowOf(Speaker.tts).getLastSpokenText());

		CheckBox check = (CheckBox) d.findViewById(R.id.speak_check);
		check.performClick();
		assertFalse(check.isChecked());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("speakFlag", true));
		// A new popup shows the kept choice.
		assertFalse(((CheckBox) Robolectric.buildActivity(DialogActivity.class, popup).setup().get().findViewById(R.id.speak_check)).isChecked());
		check.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("speakFlag", false));

		d.findViewById(R.id.reply_button).performClick();
		assertEquals(NUMBER, shadowOf(d).getNextStartedActivity().getStringExtra("reply"));
		assertTrue(d.isFinishing());
		assertEquals(BODY, click(popup, R.id.forward_button).getStringExtra("forward"));
		// The call URI's prefix is one of the hidden strings: the number goes as the data on its own.
		assertEquals(Intent.ACTION_CALL, click(popup, R.id.call_button).getAction());
		assertNull(click(popup, R.id.close_button));
	}

	/** A new popup for the intent, the button clicked: the popup closes, and what it started. */
	static Intent click(Intent popup, int button) {
		DialogActivity d = Robolectric.buildActivity(DialogActivity.class, popup).setup().get();
		d.findViewById(button).performClick();
		assertTrue(d.isFinishing());
		return shadowOf(d).getNextStartedActivity();
	}

	@Test
	public void anOpenInboxShowsTheNewSmsOnceItArrives() throws Exception {
		InboxTest.addSms("+911111111111", "Old one", 1700000000000L);
		ActivityController<InboxNew> inbox = Robolectric.buildActivity(InboxNew.class).setup();
		InboxNew a = inbox.get();
		InboxTest.reloaded(a);
		// The phone stores the SMS, then broadcasts it.
		InboxTest.addSms(NUMBER, BODY, System.currentTimeMillis());
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, a.listView.getCount());
		receive(BODY);
		InboxTest.idleUntil(() -> a.listView.getCount() == 2);
		assertEquals("Inbox (2)", ((TextView) a.findViewById(R.id.inbox_count)).getText().toString());
		assertEquals("Ravi", a.messages.get(0).get(a.keyName));
		assertFalse(SmsBrodcast.newSmsArrived);
		inbox.pause();
	}

	@Test
	public void twoMessagesBeforeTheEngineIsReadyAreBothSpokenInOrder() {
		broadcast("First message");
		receive("Second message");
		List<String> spoken = shadowOf(Speaker.tts).getSpokenTextList();
		assertEquals(2, spoken.size());
		assertTrue(spoken.get(0), spoken.get(0).endsWith("First message"));
		assertTrue(spoken.get(1), spoken.get(1).endsWith("Second message"));
	}

	@Test
	public void jarvisServiceSpeaksItsTextInFullBeforeTheEngineIsShutDown() throws Exception {
		Intent i = new Intent(app, JarvisService.class).putExtra("text", "Good morning");
		ServiceController<JarvisService> service = Robolectric.buildService(JarvisService.class, i).create().startCommand(0, 1);
		ShadowService shadow = shadowOf(service.get());
		ShadowTextToSpeech tts = shadowOf(Speaker.tts);
		// The service's worker thread hands the text over before the engine is ready.
		InboxTest.idleUntil(() -> !Speaker.pendingTexts.isEmpty());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Good morning", tts.getLastSpokenText());
		Thread.sleep(100);
		// The engine reports the utterance done on the main thread; until then the service goes on.
		assertFalse(shadow.isStoppedBySelf());
		InboxTest.idleUntil(() -> shadow.isStoppedBySelf());
		assertFalse(tts.isStopped() || tts.isShutdown());
		service.destroy();
		assertTrue(tts.isShutdown());
	}
}
