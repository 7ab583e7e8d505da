/*
 * Rebuilds a MediaEntity from a Parcel by handing the Parcel to its constructor, and makes
 * MediaEntity arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new MediaEntity(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaEntity[size];
    }
}
