package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateMsgTextWatcher
    implements TextWatcher
{

    final Create_msg createMsg;

    /**
     * After every edit, messageParts[0] holds the full current text and textChanged is set to 1.
     */
    public final void afterTextChanged(Editable editable)
    {
        createMsg.messageParts[0] = editable.toString();
        createMsg.textChanged = 1;
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    CreateMsgTextWatcher(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
