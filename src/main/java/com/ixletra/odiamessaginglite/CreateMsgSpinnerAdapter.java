/*
 * Array adapter of strings that uses the platform's one-line dropdown item layout and draws each
 * item's text in black.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class CreateMsgSpinnerAdapter extends ArrayAdapter<String> {
	final Create_msg createMsg;

	CreateMsgSpinnerAdapter(Create_msg create_msg, Context context, List<String> strings) {
		super(context, android.R.layout.simple_dropdown_item_1line, strings);
		this.createMsg = create_msg;
	}
	
	@Override
	 public final View getView(int position, View convertView, ViewGroup parent) {
		  // The base class inflates or reuses the row and binds the string. Only the colour of its
		  // text1 view is changed afterwards. Dropdown rows come from getDropDownView, which is
		  // not overridden.
		  View v = super.getView(position, convertView, parent);

		  ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);

		  return v;
		 }
	
}
