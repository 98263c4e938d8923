/*
 * Rebuilds Sms objects from a Parcel and makes typed Sms arrays, as Parcelable requires.
 */
package com.ixletra.odiamessaginglite;

import android.os.Parcel;
import android.os.Parcelable;

final class SmsCreator implements Parcelable.Creator {
    SmsCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Sms(parcel);
    }

    public final Object[] newArray(int size) {
        // Returns an Sms[] of the given size with every slot null.
        return new Sms[size];
    }
}
