/*
 * Decodes Stadium from a Parcel through its Parcel constructor and allocates Stadium arrays of
 * requested size.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class StadiumCreator implements Parcelable.Creator<Stadium> {

    @Override
    public final Stadium createFromParcel(Parcel source) {
        return new Stadium(source);
    }

    @Override
    public final Stadium[] newArray(int size) {
        return new Stadium[size];
    }
}
