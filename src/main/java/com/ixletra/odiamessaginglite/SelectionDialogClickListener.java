package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class SelectionDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Create_msg createMsg;

    /**
     * Stores the chosen index globally before processSelection runs, so it sees the new value.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        TransliterationUtils.selectedOption = which;
        createMsg.processSelection();
        dialog.dismiss();
    }

    SelectionDialogClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
