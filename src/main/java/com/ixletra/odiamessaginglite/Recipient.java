/*
 * Holds one contact entry and passes it between components through a Parcel. Only the scalar and
 * string fields are parcelled, and the two lists are not written, so an instance rebuilt from a
 * Parcel has empty lists.
 */
package com.ixletra.odiamessaginglite;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Recipient implements Parcelable {
    public long contactId;
    public int kind;
    public String displayName;
    public ArrayList<Long> messageIds = new ArrayList<Long>();
    public ArrayList<Integer> slotIndexes = new ArrayList<Integer>();
    public long createdTime;
    public long lastUsedTime;
    public String phoneNumber;

    public Recipient() {}

    public static final Parcelable.Creator<Recipient> CREATOR = new RecipientCreator();

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one order without
     * the other misaligns every later field.
     */
    public Recipient(Parcel input) {
        contactId = input.readLong();
        kind = input.readInt();
        displayName = input.readString();
        createdTime = input.readLong();
        lastUsedTime = input.readLong();
        phoneNumber = input.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(contactId);
        dest.writeInt(kind);
        dest.writeString(displayName);
        dest.writeLong(createdTime);
        dest.writeLong(lastUsedTime);
        dest.writeString(phoneNumber);
    }
}
