/*
 * Shows each FourFieldItem as one usercontactlayout row, with its four values in four text views.
 * A row is inflated only when none is offered for reuse. Its views are then cached in a
 * FourFieldViewHolder stored as the row's tag, so recycled rows skip the lookups.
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

public final class FourFieldAdapter extends ArrayAdapter<FourFieldItem> {
	Context context; 
	ArrayList<FourFieldItem> items = new ArrayList<FourFieldItem>();
	int layoutId = R.layout.usercontactlayout;
 
	public FourFieldAdapter(Context context, ArrayList<FourFieldItem> fourFieldItems) {
		super(context, R.layout.usercontactlayout, fourFieldItems);
		this.context = context;
		this.items = fourFieldItems;
	}
	
	@Override
	public final View getView(int pos, View row, ViewGroup parent) {
		FourFieldViewHolder holder;
		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new FourFieldViewHolder();
			holder.firstView = (TextView)row.findViewById(R.id.nameUserContact);
			// The jagannatha font is loaded from assets once per inflated row. Recycled rows keep
			// it without reloading.
			holder.firstView.setTypeface(Typeface.createFromAsset(context.getAssets(), "jagannatha.ttf"));
			holder.secondView = (TextView)row.findViewById(R.id.lastName);
			holder.thirdView = (TextView)row.findViewById(R.id.numberUserContact);
			holder.fourthView = (TextView) row.findViewById(R.id.address);
			
			row.setTag(holder);
		}
		else
			holder = (FourFieldViewHolder)row.getTag();
				
		// pos indexes the list passed to the constructor. All four views are set on every call, so
		// a recycled row never keeps an earlier item's text.
		FourFieldItem item = items.get(pos);
		holder.firstView.setText(item.getFirst());
		holder.secondView.setText(item.getSecond());
		holder.thirdView.setText(item.getThird());
		holder.fourthView.setText(item.getFourth());
		return row;
	}
	
	
	
}
