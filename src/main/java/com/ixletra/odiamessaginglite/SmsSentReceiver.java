package com.ixletra.odiamessaginglite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SmsSentReceiver extends BroadcastReceiver
{

    final Create_msg createMsg;

    /**
     * Shows a short toast for the send result code. -1 is Activity.RESULT_OK and means the SMS
     * left the device. Codes not listed show nothing.
     */
    public final void onReceive(Context context, Intent intent)
    {
        switch (getResultCode())
        {
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE: 
            Toast.makeText(createMsg.getBaseContext(), "Generic failure", 0).show();
            return;

        case SmsManager.RESULT_ERROR_RADIO_OFF: 
            Toast.makeText(createMsg.getBaseContext(), "Radio off", 0).show();
            return;

        case SmsManager.RESULT_ERROR_NO_SERVICE: 
            Toast.makeText(createMsg.getBaseContext(), "No service", 0).show();
            return;

        case SmsManager.RESULT_ERROR_NULL_PDU: 
            Toast.makeText(createMsg.getBaseContext(), "Null PDU", 0).show();
            return;

        case -1: 
            Toast.makeText(createMsg.getBaseContext(), "SMS sent", 0).show();
            break;
        }
    }

    SmsSentReceiver(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
