// Stand-in for the phone's CountDownTimer. Robolectric's own shadow runs the real timer but ignores cancel, so a
// cancelled countdown still finishes; this lets the real CountDownTimer run, cancel included.
// robolectric.properties registers it.
package com.ixletra.stubs;

import android.os.CountDownTimer;

import org.robolectric.annotation.Implements;

@Implements(CountDownTimer.class)
public class CountDownTimerStandIn {
}
