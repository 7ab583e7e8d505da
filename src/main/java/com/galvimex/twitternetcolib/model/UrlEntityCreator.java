/*
 * Rebuilds a UrlEntity from a Parcel by handing the Parcel to its constructor, and makes UrlEntity
 * arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UrlEntityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new UrlEntity(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UrlEntity[size];
    }
}
