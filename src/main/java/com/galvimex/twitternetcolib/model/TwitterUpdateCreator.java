/*
 * Rebuilds a TwitterUpdate from a Parcel by handing the Parcel to its constructor, and makes
 * TwitterUpdate arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TwitterUpdateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TwitterUpdate(in);
    }

    @Override
    public final Object[] newArray( int size ) {
        return new TwitterUpdate[size];
    }
}
