/*
 * On any touch, makes the message field touch-focusable, hides the soft keyboard and then gives
 * the message field focus.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CreateMsgTouchListener implements View.OnTouchListener {
	final Create_msg createMsg;
	CreateMsgTouchListener(Create_msg create_msg) {
		this.createMsg = create_msg;
	}
	

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		createMsg.messageEdit.setFocusableInTouchMode(true);
		
		
		InputMethodManager imm = (InputMethodManager)(createMsg.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(createMsg.messageEdit.getWindowToken(), 0);
		createMsg.messageEdit.requestFocus();
		
		// True consumes the event, so the touched view gets no further touch handling.
		return true;
	}

}
