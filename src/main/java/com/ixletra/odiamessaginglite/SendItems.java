package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sent messages; SendItemsLoadTask fills itemList, numbers and titles at the same
 * positions.
 */
public class SendItems extends Activity {
	ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
	SimpleAdapter adapter;
	ArrayList<String> numbers = new ArrayList<String>();
	ArrayList<String> titles = new ArrayList<String>();
	// Index 0 has no action in SendOptionsListener; picking it only closes the list.
	String[] options = { "Close", "Delete", "Copy message", "Cancel" };
	SharedPreferences prefs;
	String textKey = "key_message";
	// A name or number typed in the "send all" dialog; empty shows every sent message.
	String lastInput = "";
	boolean sendEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_items);
		prefs = getSharedPreferences("shared_file_name", Context.MODE_PRIVATE);
		ListView listView = (ListView) findViewById(R.id.send_items_list);
		adapter = new SimpleAdapter(this, itemList, R.layout.two_line_list_item,
				new String[] { textKey, "key_name", "key_time", "key_date" },
				new int[] { R.id.text1, R.id.text2, R.id.texttime, R.id.textdate });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SendItemClickListener(this));
		listView.setOnItemLongClickListener(new SendItemLongClickListener(this));
		((Button) findViewById(R.id.send_items_search)).setOnClickListener(new SendItemsDialogListener(this));
		new SendItemsLoadTask(this).execute(new String[0]);
	}

	final void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
	}
}
