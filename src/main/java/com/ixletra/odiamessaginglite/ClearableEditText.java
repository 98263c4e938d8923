/*
 * Compound RelativeLayout that inflates an EditText and a button into itself and wires them to
 * listener classes that receive this view. Both XML constructors go through init, so the children
 * exist as soon as construction ends.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * A compound view of an EditText and a button, inflated from a layout.
 */
public class ClearableEditText extends RelativeLayout {
	EditText editText;
	Context context;
	Button contactButton = null;
	LayoutInflater inflater = null;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the inflated children directly under this layout, which is why
		// findViewById on this view finds them.
		inflater.inflate(R.layout.poppup_url_menu, this,true);
		editText=(EditText)findViewById(R.id.editText1);
		contactButton=(Button)findViewById(R.id.button1);
		contactButton.setOnClickListener(new ClearableContactPickClickListener(this));
		// The button starts hidden. Text changes go to ClearableEditTextWatcher, which is given
		// this view.
		contactButton.setVisibility(INVISIBLE);
		editText.addTextChangedListener(new ClearableEditTextWatcher(this));
	}

}
