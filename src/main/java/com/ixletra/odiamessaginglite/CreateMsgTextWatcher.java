/*
 * TextWatcher that, after every edit, copies the field's full text into the first slot of
 * Create_msg's messageParts and sets its textChanged flag to 1; the other callbacks do nothing.
 */
package com.ixletra.odiamessaginglite;

import android.text.Editable;
import android.text.TextWatcher;

final class CreateMsgTextWatcher
    implements TextWatcher
{

    final Create_msg createMsg;

    public final void afterTextChanged(Editable editable)
    {
        createMsg.messageParts[0] = editable.toString();
        createMsg.textChanged = 1;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    CreateMsgTextWatcher(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
