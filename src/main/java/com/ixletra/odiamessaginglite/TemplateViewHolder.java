package com.ixletra.odiamessaginglite;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the six views of one conversation row, stored as that row's tag.
 */
final class TemplateViewHolder {
	TextView titleView;
	TextView numberView;
	TextView bodyView;
	TextView timeView;
	ImageView iconView;
	TextView subjectView;
}
