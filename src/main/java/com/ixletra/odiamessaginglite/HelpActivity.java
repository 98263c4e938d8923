/*
 * Shows one of four help pages, each an image and a paragraph of text, picked from a spinner whose
 * entries come from pages. onCreate finds the views, binds pages to the spinner through an
 * ArrayAdapter, and passes selections to a HelpSpinnerListener that is given this activity. Each
 * show method sets both the image and the text views. They read fields that onCreate fills, so
 * they only work after setContentView and the findViewById calls have run.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Four help pages chosen with a spinner, each a picture and a text.
 */
public class HelpActivity extends Activity {
	Spinner helpSpinner;
	ImageView helpImage;
	TextView helpText;
	/**
	 * The adapter shows these in this order, so a selected position runs from 0 to 3.
	 */
	final String[] pages = {"Main menu", "Compose", "Inbox", "Settings"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		helpSpinner = (Spinner) findViewById(R.id.help_spinner);
		helpImage = (ImageView) findViewById(R.id.help_image);
		helpText = (TextView) findViewById(R.id.help_text);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pages);
		// The closed spinner uses simple_spinner_item rows and the open list uses the dropdown
		// rows.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		helpSpinner.setAdapter(adapter);
		helpSpinner.setOnItemSelectedListener(new HelpSpinnerListener(this));
	}

	/**
	 * Each show method replaces both the image and the text, so nothing from the previous page is
	 * left on screen.
	 */
	final void showFirstHelp() {
		helpImage.setImageResource(R.drawable.im_info);
		helpText.setText("The main menu lists the folders Inbox, Compose, Template, Draft and Sent; tap one to open it. "
				+ "The menu button opens Conversations, Trash, Scheduler, Add template, Settings and Help. Back asks before leaving.");
	}

	final void showSecondHelp() {
		helpImage.setImageResource(R.drawable.pen_icon);
		helpText.setText("Compose: type the number or pick a contact, write the message on the Odia keyboard "
				+ "(the keyboard button chooses the layout), insert a template if you like, then press Send.");
	}

	final void showThirdHelp() {
		helpImage.setImageResource(R.drawable.smsinbox);
		helpText.setText("Inbox: tap a message to read it, with previous, next, reply, forward, call and speak. "
				+ "Long-press a message to forward it, move it to trash or a folder, call, or copy the number or the text.");
	}

	final void showFourthHelp() {
		helpImage.setImageResource(R.drawable.folder_icon5);
		helpText.setText("Settings: turn on a delay before sending and set it with the bar, "
				+ "and choose a background image from the gallery. Save keeps the changes, Cancel drops them.");
	}
}
