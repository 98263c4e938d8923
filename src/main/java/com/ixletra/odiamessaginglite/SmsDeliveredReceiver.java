package com.ixletra.odiamessaginglite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsDeliveredReceiver extends BroadcastReceiver
{

    final Create_msg createMsg;

    /**
     * 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK; any other result code shows no toast.
     */
    public final void onReceive(Context context, Intent intent)
    {
        switch (getResultCode())
        {
        case 0:
            Toast.makeText(createMsg.getBaseContext(), "SMS not delivered", 0).show();
            return;

        case -1: 
            Toast.makeText(createMsg.getBaseContext(), "SMS delivered", 0).show();
            break;
        }
    }

    SmsDeliveredReceiver(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
