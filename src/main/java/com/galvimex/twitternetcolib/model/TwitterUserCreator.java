/*
 * Rebuilds a TwitterUser from a Parcel by handing the Parcel to its constructor, and makes
 * TwitterUser arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TwitterUserCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TwitterUser(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterUser[size];
    }
}
