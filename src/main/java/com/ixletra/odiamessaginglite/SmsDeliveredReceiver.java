/*
 * Broadcast receiver for SMS delivery reports that shows a short toast on the Create_msg base
 * context: "SMS delivered" for RESULT_OK and "SMS not delivered" for RESULT_CANCELED.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsDeliveredReceiver extends BroadcastReceiver
{

    final Create_msg createMsg;

    /**
     * Any result code other than RESULT_CANCELED and RESULT_OK shows no toast.
     */
    public final void onReceive(Context context, Intent intent)
    {
        // The code is the result the broadcast's sender attached, read with getResultCode instead
        // of from the intent extras.
        switch (getResultCode())
        {
        case Activity.RESULT_CANCELED:
            Toast.makeText(createMsg.getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
            return;

        case Activity.RESULT_OK: 
            Toast.makeText(createMsg.getBaseContext(), "SMS delivered", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    SmsDeliveredReceiver(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
