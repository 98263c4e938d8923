package com.ixletra.odiamessaginglite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message (address, body, date), parcelled through SmsCreator.
 */
public class Sms implements Parcelable {
    public String address;
    public String body;
    public long date;

    public static final Parcelable.Creator CREATOR = new SmsCreator();

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    public Sms(Parcel input) {
        address = input.readString();
        body = input.readString();
        date = input.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(body);
        dest.writeLong(date);
    }
}
