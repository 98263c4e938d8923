/*
 * Broadcast receiver for SMS send results that turns the result code into a short toast on the
 * Create_msg base context, covering success and four SmsManager error codes.
 */
package com.ixletra.odiamessaginglite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SmsSentReceiver extends BroadcastReceiver
{

    final Create_msg createMsg;

    /**
     * Shows a short toast for the send result code. RESULT_OK means the SMS left the device.
     * Codes not listed show nothing.
     */
    public final void onReceive(Context context, Intent intent)
    {
        // The code is the result attached to the sent broadcast, read with getResultCode rather
        // than from the intent extras.
        switch (getResultCode())
        {
        // Each error case returns right after its toast, so one broadcast shows at most one
        // message.
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE: 
            Toast.makeText(createMsg.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
            return;

        case SmsManager.RESULT_ERROR_RADIO_OFF: 
            Toast.makeText(createMsg.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
            return;

        case SmsManager.RESULT_ERROR_NO_SERVICE: 
            Toast.makeText(createMsg.getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
            return;

        case SmsManager.RESULT_ERROR_NULL_PDU: 
            Toast.makeText(createMsg.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
            return;

        // RESULT_OK is -1, so it cannot clash with the positive SmsManager error codes above.
        case Activity.RESULT_OK: 
            Toast.makeText(createMsg.getBaseContext(), "SMS sent", Toast.LENGTH_SHORT).show();
            break;
        }
    }

    SmsSentReceiver(Create_msg createmsg)
    {
        super();
        createMsg = createmsg;
    }
}
