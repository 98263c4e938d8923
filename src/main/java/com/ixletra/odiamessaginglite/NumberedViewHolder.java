package com.ixletra.odiamessaginglite;

import android.widget.TextView;

/**
 * Caches the number and text views of one numbered row, kept as its tag.
 */
final class NumberedViewHolder {
	TextView numberView;
	TextView textView;
}
