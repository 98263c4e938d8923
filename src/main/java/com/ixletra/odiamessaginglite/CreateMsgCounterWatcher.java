/*
 * After each edit, stores the text length in charCount and, when the text differs from lastBody,
 * copies it there and sets bodyChanged.
 */
package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateMsgCounterWatcher implements TextWatcher {
	
	final Create_msg createMsg;
	
	CreateMsgCounterWatcher(Create_msg create_msg) {
		this.createMsg = create_msg;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		createMsg.charCount = s.length();
		// Above 160 characters the counter view is set to "1". At 160 or fewer it is left
		// unchanged.
		if (createMsg.charCount > 160) 
			createMsg.counterView.setText("1");
		if (!createMsg.lastBody.toString().equals(s.toString())) {
			createMsg.lastBody.setLength(0);
			createMsg.lastBody.append(s.toString());
			// The flag is only ever set here, never cleared.
			createMsg.bodyChanged = true;
		}
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
