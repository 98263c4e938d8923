/*
 * Shows each NumberedText as a number column and a text column in a templatetextlayout row, with
 * the text in the jagannatha font. Rows are recycled through a NumberedViewHolder kept as each
 * row's tag.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class NumberedAdapter extends ArrayAdapter<NumberedText> {
	Context context; 
	ArrayList<NumberedText> items = new ArrayList<NumberedText>();
	int layoutId = R.layout.templatetextlayout;
 
	public NumberedAdapter(Context context, ArrayList<NumberedText> templates) {
		super(context, R.layout.templatetextlayout, templates);
		this.context = context;
		this.items = templates;
	}
	
	@Override
	public final View getView(int pos, View row, ViewGroup parent) {
		NumberedViewHolder holder;
		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new NumberedViewHolder();
			holder.numberView = (TextView)row.findViewById(R.id.number);
			holder.textView = (TextView)row.findViewById(R.id.temptext);
			// The font is applied only when a row is inflated. Recycled rows already carry it.
			holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "jagannatha.ttf"));// odia text font
			
			row.setTag(holder);
		}
		else
			holder = (NumberedViewHolder)row.getTag();
	
		
		
		NumberedText template = items.get(pos);
		// A period is appended, so a number of "3" shows as "3.". A null number shows as "null.".
		holder.numberView.setText(template.number+".");
		holder.textView.setText(template.text);
		
		return row;
	}
	
	
	
}
