/*
 * Speaks text that arrives through intents. The IntentService runs onHandleIntent on a worker
 * thread for each queued intent. That method sets a Hindi (India) locale on Speaker and speaks the
 * intent's "text" extra with the engine built in onCreate.
 */
package com.ixletra.odiamessaginglite;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

public class JarvisService extends IntentService
{

	private Speaker speechEngine = null;


	public JarvisService() 
	{
		super("JarvisService");
	}

	@Override
	public void onCreate() 
	{
		speechEngine = new Speaker(this);

		// Make sure the AsyncTask class is loaded before the service starts working
		try 
		{
			Class.forName("android.os.AsyncTask");
		} 
		catch (ClassNotFoundException e) 
		{
		}
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		// Speaker's static stop and shutdown run only if onCreate assigned an engine.
		if(speechEngine != null)
		{
			Speaker.stopSpeaking();
			Speaker.shutdown();
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Locale locale=new Locale("hi", "IN");  
		Speaker.setLanguage(locale);
		Bundle extras = intent.getExtras();
		String speech = extras.getString("text");
		speechEngine.speak(speech);

	}


}
