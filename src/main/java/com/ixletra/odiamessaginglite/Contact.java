package com.ixletra.odiamessaginglite;

/**
 * One phone entry of the contacts store: SmsSchedulerApplication.contacts keeps these for the
 * compose screen's recipient suggestions.
 */
public class Contact {
	String name;
	String number;

	Contact(String name, String number) {
		this.name = name;
		this.number = number;
	}
}
