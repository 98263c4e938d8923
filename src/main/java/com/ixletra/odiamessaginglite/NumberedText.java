package com.ixletra.odiamessaginglite;

/**
 * Pairs a number label with its text, both held as strings.
 */
public final class NumberedText {
	String number;
	String text;
	public NumberedText(String number, String text) {
		super();
		this.number = number;
		this.text = text;
		
	}

}
