/*
 * Click handler that dismisses the TemplateDialog it was built with, whatever view was clicked; it
 * also keeps the Create_msg reference.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;

final class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    final Create_msg createMsg;
    private final TemplateDialog dialog;

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    DismissDialogClickListener(Create_msg createmsg, TemplateDialog templatedialog)
    {
        super();
        createMsg = createmsg;
        dialog = templatedialog;
    }
}
