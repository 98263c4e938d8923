package com.ixletra.odiamessaginglite;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon, title and subtitle views of one folder row, stored as its tag.
 */
final class ImageTextViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
}
