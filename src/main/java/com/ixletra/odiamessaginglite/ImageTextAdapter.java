/*
 * Shows each FolderItem as an icon, a title and a subtitle in an imagetextlayout row. New rows are
 * inflated and their views cached in an ImageTextViewHolder set as the tag. Recycled rows reuse
 * that holder.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ImageTextAdapter extends ArrayAdapter<FolderItem> {
	Context context; 
	ArrayList<FolderItem> items = new ArrayList<FolderItem>();
	int layoutId = R.layout.imagetextlayout;
 
	public ImageTextAdapter(Context context, ArrayList<FolderItem> folderItems) {
		super(context, R.layout.imagetextlayout, folderItems);
		this.context = context;
		this.items = folderItems;
	}
	
	@Override
	public final View getView(int pos, View row, ViewGroup parent) {
		ImageTextViewHolder holder;
		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new ImageTextViewHolder();
			holder.iconView = (ImageView) row.findViewById(R.id.thumbImage);
			holder.titleView = (TextView)row.findViewById(R.id.maintext);
			holder.subtitleView = (TextView)row.findViewById(R.id.subtext);
			// The font is set only when a row is inflated, and recycled rows keep it.
			holder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "jagannatha.ttf"));// odia text font
			row.setTag(holder);
		}
		else
			holder = (ImageTextViewHolder)row.getTag();
				
		FolderItem folderItem = items.get(pos);
		// iconRes must be a drawable resource id. The icon and both texts are set on every call,
		// so a reused row shows only the current item.
		holder.iconView.setImageResource(folderItem.iconRes);
		holder.titleView.setText(folderItem.title);
		holder.subtitleView.setText(folderItem.subtitle);
		
		return row;
	}
}
