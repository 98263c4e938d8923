/*
 * Lists previous messages in a ListView, each a FourFieldItem from the serializable "prevMsg"
 * extra of the launching intent, shown through FourFieldAdapter. Tapping a row is handled by
 * PreviousMsgItemClickListener, and the header back image closes the screen.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ShowPreviousMsgActivity extends Activity implements View.OnClickListener {

	ImageView backButton;
	ArrayList<FourFieldItem> prevMessages = new ArrayList<FourFieldItem>();
	Bundle extras = new Bundle();
	ListView messageList;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_image:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previous_messages);
		messageList = (ListView) findViewById(R.id.temp_listView);
		// getExtras returns null when the intent carries no extras, and the next line would then
		// throw, so callers must always put "prevMsg".
		extras = getIntent().getExtras();
		prevMessages = (ArrayList<FourFieldItem>) extras
				.getSerializable("prevMsg");
		backButton = (ImageView) findViewById(R.id.header_back_image);
		backButton.setOnClickListener(this);
		FourFieldAdapter ffAdapter = new FourFieldAdapter(this, prevMessages);
		messageList.setAdapter(ffAdapter);
		messageList.setOnItemClickListener(new PreviousMsgItemClickListener(this));
	}
}
