package com.ixletra.odiamessaginglite;

import java.io.Serializable;

/**
 * One earlier message of a number, as built from the SMS store: the four fields
 * FourFieldAdapter shows in a row (message, date, number, time).
 */
public final class FourFieldItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String message, date, phoneNumber, time;

	public FourFieldItem(String message, String date, String phoneNumber, String time) {
		this.message = message;
		this.date = date;
		this.phoneNumber = phoneNumber;
		this.time = time;
	}

	public String getFirst() {
		return message;
	}

	public String getSecond() {
		return date;
	}

	public String getThird() {
		return phoneNumber;
	}

	public String getFourth() {
		return time;
	}

	public String getMessage() {
		return message;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}
