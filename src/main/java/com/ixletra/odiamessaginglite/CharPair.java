package com.ixletra.odiamessaginglite;

/**
 * Helper class to hold a pair of characters.
 */
public final class CharPair {
	/**
	 * Fields are package-visible and not final, so package code can change them.
	 */
	char first;

	char second;

	public CharPair(char first, char second) {
		this.first = first;
		this.second = second;
	}

	public final char getFirst() {
		return first;
	}

	public final char getSecond() {
		return second;
	}
}
