/*
 * Pairs an id with its Alert flags, so both can cross a Parcel as one object, id first.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertItem implements Parcelable {
    public static final Parcelable.Creator<AlertItem> CREATOR = new AlertItemCreator();
    public Alert alert;
    public final long id;

    public AlertItem(Parcel source) {
        id = source.readLong();
        // The class loader given here finds the nested Alert's CREATOR while reading.
        alert = source.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(alert, 0);
    }
}
