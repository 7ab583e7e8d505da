/*
 * Rebuilds Alert objects from a Parcel and allocates Alert arrays for Parcel reads.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AlertCreator implements Parcelable.Creator<Alert> {
    @Override
    public final Alert createFromParcel(Parcel source) {
        return new Alert(source);
    }

    @Override
    public final Alert[] newArray(int size) {
        return new Alert[size];
    }
}
