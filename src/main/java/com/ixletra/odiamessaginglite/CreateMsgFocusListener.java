/*
 * On any touch of the view it is attached to, makes the recipient field touch-focusable, gives it
 * focus and hides the soft keyboard.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CreateMsgFocusListener implements View.OnTouchListener {
	final Create_msg createMsg;
	

	
	CreateMsgFocusListener(Create_msg create_msg) {
		this.createMsg = create_msg;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		createMsg.recipientEdit.setFocusableInTouchMode(true);
		createMsg.recipientEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager)(createMsg.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(createMsg.recipientEdit.getWindowToken(), 0);
		// Returning true consumes the event, so the touched view's own touch handling does not
		// run.
		return true;
}
}
