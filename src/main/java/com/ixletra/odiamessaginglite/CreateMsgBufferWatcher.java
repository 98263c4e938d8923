/*
 * Mirrors the text of an edited field into the bodyBuffer of a Create_msg instance, replacing the
 * buffer's whole contents after each edit.
 */
package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateMsgBufferWatcher implements TextWatcher {
	final Create_msg createMsg;
	CreateMsgBufferWatcher(Create_msg create_msg) {
		this.createMsg = create_msg;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The copy is skipped when the buffer already holds the same text, so an edit that ends
		// with identical text does no work.
		if (!createMsg.bodyBuffer.toString().equals(s.toString())) {
			createMsg.bodyBuffer.setLength(0);
			createMsg.bodyBuffer.append(s.toString());
			
		}
		
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
}
