package com.ixletra.odiamessaginglite;

import android.os.CountDownTimer;

final class CreateMsgCountDownTimer extends CountDownTimer
{

    final Create_msg createMsg;

    public final void onFinish()
    {
        createMsg.sendMessage();
    }

    public final void onTick(long l)
    {
    }

    /**
     * Ticks every second but acts only on finish, sending after l milliseconds.
     */
    CreateMsgCountDownTimer(Create_msg createmsg, long l)
    {
        super(l, 1000L);
        createMsg = createmsg;
    }
}
