/*
 * Rebuilds Versions objects from a Parcel and allocates Versions arrays for Parcel reads.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionsCreator implements Parcelable.Creator<Versions> {

    @Override
    public final Versions createFromParcel(Parcel source) {
        return new Versions(source);
    }

    @Override
    public final Versions[] newArray(int size) {
        return new Versions[size];
    }

}
