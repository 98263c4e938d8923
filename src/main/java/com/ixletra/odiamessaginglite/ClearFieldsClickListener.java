/*
 * Dialog button handler that empties both the message and the recipient fields of the Create_msg
 * screen, whichever button was pressed.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class ClearFieldsClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(DialogInterface dialog, int which)
    {
        createMsg.messageEdit.setText("");
        createMsg.recipientEdit.setText("");
    }

    ClearFieldsClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
