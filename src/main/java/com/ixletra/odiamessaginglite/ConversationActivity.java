/*
 * Displays one conversation's messages through a TemplateListAdapter; the messages arrive as a
 * serialized list under the sendData extra. Both the back key and the back button start
 * ConversationViewActivity and finish this activity, so leaving always returns to the thread list
 * rather than to whatever screen was below.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ConversationActivity extends Activity implements View.OnClickListener {

	ArrayList<Conversation> conversations = new ArrayList<Conversation>();
	ListView listView;
	Bundle extras = new Bundle();
	String tag = "ConversationActivity";
	Typeface typeface = null;
	int selected = 0;
	ImageView backButton;
	TextView titleView;

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ConversationViewActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			Intent intent = new Intent(this, ConversationViewActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.conversation_view);
		// The launching intent must carry extras. Without them getExtras returns null, and the
		// next line throws before any view is wired.
		extras = getIntent().getExtras();
		conversations = (ArrayList<Conversation>) extras
				.getSerializable("sendData");
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list);
		typeface = Typeface.createFromAsset(getAssets(), "charfont.ttf");
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText("");
		titleView.setTypeface(typeface);
		try {

			TemplateListAdapter conversationAdapter = new TemplateListAdapter(
					this, conversations);
			// Items are clicked through ConversationItemClickListener, which gets this activity
			// and so can reach the conversations list.
			listView.setAdapter(conversationAdapter);
			listView.setOnItemClickListener(new ConversationItemClickListener(
					this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
