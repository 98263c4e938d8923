/*
 * Holds a process-wide static contact list and a flag telling whether it has been filled.
 */
package com.ixletra.odiamessaginglite;

import android.app.Application;

import java.util.ArrayList;

public class SmsSchedulerApplication extends Application {
	public static ArrayList<Contact> contacts = new ArrayList<Contact>();
	public static boolean contactsLoaded =false;
	
}
