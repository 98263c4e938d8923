/*
 * Shows each Conversation in a conversation row: title, number with a trailing period, body,
 * subject and a direction icon. New rows are inflated and their views cached in a
 * TemplateViewHolder tag, and recycled rows reuse it. Number, body and subject are drawn in
 * charfont.ttf.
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

public final class TemplateListAdapter  extends ArrayAdapter<Conversation> {
	Context context; 
	ArrayList<Conversation> items = new ArrayList<Conversation>();
	int layoutId = R.layout.conversation;
 
	public TemplateListAdapter(Context context, ArrayList<Conversation> conversations) {
		super(context, R.layout.conversation, conversations);
		this.context = context;
		this.items = conversations;
	}
	
	
	@Override
	public final View getView(int pos, View row, ViewGroup parent) {
		TemplateViewHolder holder;
		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutId, parent, false);
			holder = new TemplateViewHolder();
			holder.titleView = (TextView)row.findViewById(R.id.numberText);
			holder.numberView = (TextView)row.findViewById(R.id.temptext);
			holder.timeView = (TextView)row.findViewById(R.id.timeText);
			holder.bodyView = (TextView)row.findViewById(R.id.messageBodyText);
			holder.subjectView = (TextView)row.findViewById(R.id.subjectText);
			holder.iconView = (ImageView)row.findViewById(R.id.conversationImage);
			row.setTag(holder);
		}
		else {
			holder = (TemplateViewHolder)row.getTag();
			}		
		// Unlike the other adapters, this one loads the font from assets and applies it on every
		// call, for new and recycled rows alike.
		Typeface typeface =  Typeface.createFromAsset(context.getAssets(), "charfont.ttf"); 
		holder.numberView.setTypeface(typeface);
		holder.bodyView.setTypeface(typeface);
		holder.subjectView.setTypeface(typeface);
		
		// pos indexes the list passed to the constructor.
		Conversation conversation = items.get(pos);
		holder.titleView.setText(conversation.getTitle());
		// A number of "7" shows as "7.".
		holder.numberView.setText(conversation.getNumber()+".");
		holder.bodyView.setText(conversation.getBody());
	
		holder.subjectView.setText(conversation.getSubject());
		// Type "1" gets the inbox icon and "2" the outbox icon. Any other type gets none, as a
		// new row has.
		if (conversation.getType().equals("1"))  //incoming message
		{
			holder.iconView.setImageResource(R.drawable.smsinbox);
		}
		else if (conversation.getType().equals("2"))
		{
			holder.iconView.setImageResource(R.drawable.smsoutbox);
			
		}
		else
		{
			holder.iconView.setImageDrawable(null);
		}	
		// status is checked but its result is not used
		conversation.getStatus().equals("0");
		
		holder.bodyView.setText(conversation.getBody());
		
		
		return row;
	}
	
	
	
}
