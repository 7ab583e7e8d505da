/*
 * Holds one URL entity, with the short url, its expanded and display forms and a two-int indices
 * pair, filled from a JSON object or a Parcel. The JSON path tolerates a missing or short indices
 * array, but the parcel path expects exactly two ints between the strings.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlEntity implements Parcelable {

    public final String expandedUrl;
    /**
     * Not final because it is assigned inside a try block whose failure is swallowed, which a
     * final field would not allow.
     */
    public       int[]  indices;
    public final String displayUrl;
    public final String url;

    
    public UrlEntity(JSONObject json) {
        this.expandedUrl = JsonUtils.getString(json, "expanded_url");

        try {
            JSONArray array = json.optJSONArray("indices");
            this.indices = new int[2];
            // If only the first element parses, for example [5], indices ends as {5, 0}; elements
            // past the second are ignored.
            this.indices[0] = array.getInt(0);
            this.indices[1] = array.getInt(1);
        } catch (Exception e) {
            // missing or malformed indices are left as zeros
        }
        this.displayUrl = JsonUtils.getString(json, "display_url");
        this.url = JsonUtils.getString(json, "url");
    }

    public static final Parcelable.Creator<UrlEntity> CREATOR = new UrlEntityCreator();

    public UrlEntity(Parcel in) {
        this.expandedUrl = in.readString();
        // readIntArray needs an array of the written length, so indices must hold exactly two ints
        // when written.
        this.indices = new int[2];
        in.readIntArray(this.indices);
        this.displayUrl = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expandedUrl);
        dest.writeIntArray(this.indices);
        dest.writeString(this.displayUrl);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
