/*
 * Click handler that hides the soft keyboard using the recipient field's window token and then
 * clears that field's focus on the Create_msg screen.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener
    implements android.view.View.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(View view)
    {
        ((InputMethodManager)createMsg.getSystemService("input_method")).hideSoftInputFromWindow(createMsg.recipientEdit.getWindowToken(), 0);
        createMsg.recipientEdit.clearFocus();
    }

    HideKeyboardClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
