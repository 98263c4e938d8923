package com.ixletra.odiamessaginglite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Recipient objects from a Parcel for Android's Parcelable mechanism.
 */
final class RecipientCreator implements Parcelable.Creator<Recipient> {
    RecipientCreator() {
    }

    public final Recipient createFromParcel(Parcel parcel) {
        return new Recipient(parcel);
    }

    public final Recipient[] newArray(int size) {
        return new Recipient[size];
    }
}
