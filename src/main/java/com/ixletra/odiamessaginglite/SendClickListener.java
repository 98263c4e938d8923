/*
 * Send button handler: while Create_msg is not sending, a non-empty message is sent and an empty
 * one brings a long toast instead.
 */
package com.ixletra.odiamessaginglite;

import android.view.View;
import android.widget.Toast;

final class SendClickListener
    implements android.view.View.OnClickListener
{

    final Create_msg createMsg;

    public final void onClick(View view)
    {
        // Clicks that arrive while a send is in progress are ignored.
        if (!createMsg.sending)
        {
            if (createMsg.messageEdit.getText().length() != 0)
            {
                createMsg.sendMessage();
                return;
            } else
            {
                Toast.makeText(createMsg.getApplicationContext(), "Please put all field currectly", Toast.LENGTH_LONG).show();
                return;
            }
        }
        return;
    }

    SendClickListener(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
