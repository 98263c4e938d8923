/*
 * Renders each row of the Draft activity's list in the two-line layout, with the message in a font
 * from the charfont.ttf asset and the name, time and date beside it. The base SimpleAdapter
 * receives the data list and decides the row count. getView, however, fills the views from
 * draft.shownDrafts under the Draft key fields, so both lists must stay aligned.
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

public final class DraftListAdapter extends SimpleAdapter {
	HashMap<String, String> map = new HashMap<String, String>();

	Context context;

	int layoutId = R.layout.two_line_list_item;

	List<? extends HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

	String[] fromKeys;

	final Draft draft;

	public DraftListAdapter(Draft draft, Context context,
			List<? extends HashMap<String, String>> data, String[] fromKeys,
			int[] toViews) {
		super(context, data, R.layout.two_line_list_item, fromKeys, toViews);
		this.draft = draft;
		this.context = context;
		this.fromKeys = fromKeys;
		this.data = data;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row;
		// A recycled row is reused as is, and a new row is inflated only when the list supplies
		// none.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) draft
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.two_line_list_item, parent, false);

		} else {

			row = convertView;
		}
		TextView messageView = (TextView) row.findViewById(R.id.text1);
		TextView nameView = (TextView) row.findViewById(R.id.text2);
		TextView timeView = (TextView) row.findViewById(R.id.texttime);
		TextView dateView = (TextView) row.findViewById(R.id.textdate);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"charfont.ttf");
		messageView.setTypeface(typeface);
		// Position runs over the adapter's data list, so shownDrafts must hold at least that many
		// rows in the same order; a missing key makes toString throw.
		String message = draft.shownDrafts.get(position).get(draft.keyMessage).toString();
		String name = draft.shownDrafts.get(position).get(draft.keyName).toString();
		String time = draft.shownDrafts.get(position).get(draft.keyTime).toString();
		String date = draft.shownDrafts.get(position).get(draft.keyDate).toString();
		// Only an empty name is replaced, so the row never shows a blank name field.
		if (name.equals("")) {

			name = "No name";
		}

		messageView.setText(message);
		nameView.setText(name);
		timeView.setText(time);
		dateView.setText(date);

		return row;
	}
}
