/*
 * Holds one video read from a JSON item of a feed: the watch link built from its id, the thumbnail
 * URL, the publication string and the title, all final. It travels between components as a
 * Parcelable, whose reading constructor takes the four strings in exactly the order that
 * writeToParcel writes them. Equality and hashing depend on the link alone, so two items with the
 * same id count as one video in sets and maps.
 */
package com.galvimex.ytlib.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * A video of a YouTube channel. Two videos are equal when they have the same link.
 */
public final class YTVideo implements Parcelable {

    private static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    public final String link;
    public final String thumbnailUrl;
    public final String date;
    public final String title;

    public YTVideo(JSONObject json) {
        // The link is WATCH_URL with the item's id appended, so an id of abc gives a link ending
        // in v=abc.
        link = WATCH_URL + JsonUtils.getString(json, "id");
        thumbnailUrl = JsonUtils.getString(json, "thumbnail");
        date = JsonUtils.getString(json, "published");
        title = JsonUtils.getString(json, "title");
    }

    /**
     * Reads the strings in the order writeToParcel writes them; swapping two reads would exchange
     * the values of two fields.
     */
    YTVideo(Parcel in) {
        link = in.readString();
        thumbnailUrl = in.readString();
        date = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(thumbnailUrl);
        dest.writeString(date);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YTVideo && link.equals(((YTVideo) o).link);
    }

    @Override
    public int hashCode() {
        return link.hashCode();
    }

    public static final Parcelable.Creator<YTVideo> CREATOR = new Parcelable.Creator<YTVideo>() {
        public YTVideo createFromParcel(Parcel in) {
            return new YTVideo(in);
        }

        public YTVideo[] newArray(int size) {
            return new YTVideo[size];
        }
    };
}
