/*
 * Caches the four text views of one contact row, kept as its tag.
 */
package com.ixletra.odiamessaginglite;

import android.widget.TextView;

final class FourFieldViewHolder {
	TextView firstView;
	TextView secondView;
	TextView thirdView;
	TextView fourthView;
}
