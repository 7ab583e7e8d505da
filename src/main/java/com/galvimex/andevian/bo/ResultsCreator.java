/*
 * Decodes Results from a Parcel through its Parcel constructor and allocates Results arrays of
 * requested size.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultsCreator implements Parcelable.Creator<Results> {

    @Override
    public final Results createFromParcel(Parcel source) {
        return new Results(source);
    }

    @Override
    public final Results[] newArray(int size) {
        return new Results[size];
    }
}
