/*
 * Rebuilds SavedState objects from a parcel and makes typed arrays for them; SavedState exposes it
 * as CREATOR.
 */
package com.galvimex.andevian.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int n) {
        return new SavedState[n];
    }
}
