/*
 * Rebuilds a TwitterRelationship from a Parcel by handing the Parcel to its constructor, and makes
 * TwitterRelationship arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TwitterRelationshipCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new TwitterRelationship(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterRelationship[size];
    }
}
