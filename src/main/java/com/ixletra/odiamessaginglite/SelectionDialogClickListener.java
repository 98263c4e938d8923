package com.ixletra.odiamessaginglite;

import android.content.DialogInterface;

final class SelectionDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Create_msg createMsg;

    /**
     * Stores the chosen index globally before processSelection runs, so it sees the new value.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        TransliterationUtils.selectedOption = i;
        createMsg.processSelection();
        dialoginterface.dismiss();
    }

    SelectionDialogClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
