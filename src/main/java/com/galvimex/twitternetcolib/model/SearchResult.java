/*
 * Carries one search result between Android components as a Parcelable: the Parcel constructor
 * restores the fields and writeToParcel stores them. Both walk the same fixed sequence of eighteen
 * scalar values followed by the urls and media lists. Any field added, removed or reordered in one
 * must be mirrored in the other, or every later read picks up the wrong value.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchResult implements Parcelable {

    public final String text;

    public final long createdAt;

    public final String fromUser;

    public final String fromUserName;

    public final String profileImageUrl;

    public final String toUser;

    public final String toUserName;

    public final long sinceId;

    public final long id;

    public final String geoCode;

    public final String lang;

    public final String source;

    public final String queryType;

    public final String resultType;

    public final String location;

    public final String iconUrl;

    public final String screenName;

    public final String idStr;

    /**
     * Rebuilt from the Parcel by readArrayList, so it is null when a null list was written.
     */
    public ArrayList<UrlEntity> urls;

    public ArrayList<MediaEntity> media;

    public SearchResult(final Parcel source) {
        text = source.readString();
        createdAt = source.readLong();
        fromUser = source.readString();
        fromUserName = source.readString();
        profileImageUrl = source.readString();
        toUser = source.readString();
        toUserName = source.readString();
        sinceId = source.readLong();
        id = source.readLong();
        geoCode = source.readString();
        lang = source.readString();
        // The Parcel parameter shadows the field named source, hence this.source for the field.
        this.source = source.readString();
        queryType = source.readString();
        resultType = source.readString();
        location = source.readString();
        iconUrl = source.readString();
        screenName = source.readString();
        idStr = source.readString();

        urls = new ArrayList<UrlEntity>();
        // The class loader of this class lets the Parcel resolve the element classes, such as
        // MediaEntity, when it recreates each list entry.
        urls = source.readArrayList(getClass().getClassLoader());

        media = new ArrayList<MediaEntity>();
        media = source.readArrayList(getClass().getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(text);
        dest.writeLong(createdAt);
        dest.writeString(fromUser);
        dest.writeString(fromUserName);
        dest.writeString(profileImageUrl);
        dest.writeString(toUser);
        dest.writeString(toUserName);
        dest.writeLong(sinceId);
        dest.writeLong(id);
        dest.writeString(geoCode);
        dest.writeString(lang);
        dest.writeString(source);
        dest.writeString(queryType);
        dest.writeString(resultType);
        dest.writeString(location);
        dest.writeString(iconUrl);
        dest.writeString(screenName);
        dest.writeString(idStr);
        dest.writeList(urls);
        // The lists go last, after all scalars, in the same order the constructor reads them.
        dest.writeList(media);
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new SearchResultCreator();

}
