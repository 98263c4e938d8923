/*
 * On a click, makes the recipient field focusable by touch, hides the soft keyboard using that
 * field's window token, and takes focus away from the message field.
 */
package com.ixletra.odiamessaginglite;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CreateMsgClickListener implements View.OnClickListener {
	final Create_msg createMsg;
	
	CreateMsgClickListener(Create_msg create_msg) {
		this.createMsg = create_msg;
	}


	@Override
	public final void onClick(View view) {
		createMsg.recipientEdit.setFocusableInTouchMode(true);
		
		
		// Hiding the keyboard needs a token of the window showing it; the recipient field supplies
		// one.
		InputMethodManager imm = (InputMethodManager)(createMsg.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(createMsg.recipientEdit.getWindowToken(), 0);
		createMsg.messageEdit.clearFocus();
				
	}

}
