/*
 * Renders each inbox row in the two-line layout, with the message in a font from the
 * jagannatha.ttf asset and the name, time and date beside it. The base SimpleAdapter receives the
 * data list and sets the row count. The texts, however, are read from InboxNew.messages under the
 * activity's key fields, so the two lists must stay aligned.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InboxListAdapter extends SimpleAdapter {
	final InboxNew activity;

	HashMap<String, String> map = new HashMap<String, String>();

	Context context;

	int layoutId = R.layout.two_line_list_item;

	List<? extends HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	String[] fromKeys;

	public InboxListAdapter(InboxNew inboxNew, Context context,
			List<? extends HashMap<String, String>> data, String[] fromKeys,
			int[] toViews) {
		super(context, data, R.layout.two_line_list_item, fromKeys, toViews);
		this.context = context;
		this.fromKeys = fromKeys;
		this.data = data;
		this.activity = inboxNew;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row;
		// A recycled row is reused, and a new row is inflated only when none is supplied.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.two_line_list_item, parent, false);
		} else {
			row = convertView;
		}
		TextView messageView = (TextView) row.findViewById(R.id.text1);
		TextView nameView = (TextView) row.findViewById(R.id.text2);
		TextView timeView = (TextView) row.findViewById(R.id.texttime);
		TextView dateView = (TextView) row.findViewById(R.id.textdate);
		// A Typeface is created from the asset on each getView call.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"jagannatha.ttf");
		messageView.setTypeface(typeface);
		// map holds this position's row from the adapter's own list, while the shown texts below
		// come from activity.messages.
		map = data.get(position);
		String message = activity.messages.get(position).get(activity.keyMessage).toString();
		String name = activity.messages.get(position).get(activity.keyName).toString();
		String time = activity.messages.get(position).get(activity.keyTime).toString();
		String date = activity.messages.get(position).get(activity.keyDate).toString();
		messageView.setText(message);
		nameView.setText(name);
		timeView.setText(time);
		dateView.setText(date);
		return row;
	}
}
