/*
 * Dialog button handler that cancels whichever dialog was clicked, whatever the button, and keeps
 * a reference to the Create_msg screen.
 */
package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class CancelDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    CancelDialogClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
