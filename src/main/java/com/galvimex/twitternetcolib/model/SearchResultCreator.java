/*
 * Rebuilds a SearchResult from a Parcel by handing the Parcel to its constructor, and makes
 * SearchResult arrays of the requested size.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SearchResult(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SearchResult[size];
    }
}
