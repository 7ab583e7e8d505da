/*
 * Rebuilds AlertItem objects from a Parcel and allocates AlertItem arrays for Parcel reads.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertItemCreator implements Parcelable.Creator<AlertItem> {
    @Override
    public final AlertItem createFromParcel(Parcel source) {
        return new AlertItem(source);
    }

    @Override
    public final AlertItem[] newArray(int size) {
        return new AlertItem[size];
    }
}
