/*
 * Click handler that lets the message field take focus on touch, hides the soft keyboard through
 * the message field's window token, and clears focus from the recipient field.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearFocusClickListener
    implements android.view.View.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(View view)
    {
        createMsg.messageEdit.setFocusableInTouchMode(true);
        ((InputMethodManager)createMsg.getSystemService("input_method")).hideSoftInputFromWindow(createMsg.messageEdit.getWindowToken(), 0);
        createMsg.recipientEdit.clearFocus();
    }

    ClearFocusClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
