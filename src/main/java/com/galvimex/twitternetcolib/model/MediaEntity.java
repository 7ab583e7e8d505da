/*
 * Holds one media entry of a tweet, built either from its JSON object or from a Parcel, and
 * written back by writeToParcel. The Parcel constructor reads the six values in exactly the order
 * writeToParcel writes them, so the two must change together. isPhoto tells photo entries apart by
 * their type string.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class MediaEntity.
 */
public class MediaEntity implements Parcelable {

    /** The expanded url. */
    public final String expandedUrl;

    /** The indices. */
    public int[] indices;

    /** The display url. */
    public final String displayUrl;

    /** The url. */
    public final String url;

    /** The media url. */
    public final String mediaUrl;

    /** The type. */
    public final String type;

    /**
     * Instantiates a new media.
     * @param jsonObject the json object
     */
    public MediaEntity(final JSONObject jsonObject) {
        expandedUrl = JsonUtils.getString(jsonObject, "expanded_url");
        mediaUrl = JsonUtils.getString(jsonObject, "media_url");
        type = JsonUtils.getString(jsonObject, "type");
        // indices is set to {0, 0} before any element is read. A missing array (null, which fails
        // on getInt) or a one-element array therefore leaves the unread slots at 0 instead of
        // aborting the constructor, while [12, 35] gives {12, 35}.
        try {
            final JSONArray indicesArray = jsonObject.optJSONArray("indices");
            indices = new int[2];
            indices[0] = indicesArray.getInt(0);
            indices[1] = indicesArray.getInt(1);
        } catch (Exception e) {
            // ignore
        }
        displayUrl = JsonUtils.getString(jsonObject, "display_url");
        url = JsonUtils.getString(jsonObject, "url");
    }

    /**
     * Instantiates a new media.
     * @param source the source
     */
    public MediaEntity(final Parcel source) {
        expandedUrl = source.readString();
        indices = new int[2];
        // readIntArray fills this two-slot array in place and expects the written length to be 2.
        source.readIntArray(indices);
        displayUrl = source.readString();
        url = source.readString();
        mediaUrl = source.readString();
        type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(expandedUrl);
        dest.writeIntArray(indices);
        dest.writeString(displayUrl);
        dest.writeString(url);
        dest.writeString(mediaUrl);
        dest.writeString(type);
    }

    public static final Parcelable.Creator<MediaEntity> CREATOR = new MediaEntityCreator();
    
    public final boolean isPhoto() {
        // The match ignores case, so "Photo" also counts, and a null or empty type gives false.
        return !TextUtils.isEmpty(type) && type.equalsIgnoreCase("photo");
    }

}
