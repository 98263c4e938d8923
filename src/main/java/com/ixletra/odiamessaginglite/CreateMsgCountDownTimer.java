package com.ixletra.odiamessaginglite;

import android.os.CountDownTimer;

final class CreateMsgCountDownTimer extends CountDownTimer
{

    final Create_msg createMsg;

    public final void onFinish()
    {
        createMsg.sendMessage();
    }

    public final void onTick(long millisUntilFinished)
    {
    }

    /**
     * Ticks every second but acts only on finish, sending after delayMillis milliseconds.
     */
    CreateMsgCountDownTimer(Create_msg createmsg, long delayMillis)
    {
        super(delayMillis, 1000L);
        createMsg = createmsg;
    }
}
