/*
 * Holds the app version data: the current version, the minimum version and an update link. It can
 * be built from a JSON object or from a Parcel, and it writes the same three fields back in the
 * same order.
 */
package com.galvimex.andpush.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Versions implements Parcelable {
    public static final Parcelable.Creator<Versions> CREATOR = new VersionsCreator();

    public final int currentVersion;
    public final int minVersion;
    public final String updateUrl;

    /**
     * Reads the keys current_version, min_version and url_update through datadroid's JsonUtils.
     */
    public Versions(JSONObject json) {
        currentVersion = JsonUtils.getInt(json, "current_version");
        minVersion = JsonUtils.getInt(json, "min_version");
        updateUrl = JsonUtils.getString(json, "url_update");
    }

    /**
     * The order int, int, string must match writeToParcel, or the fields swap.
     */
    public Versions(Parcel source) {
        currentVersion = source.readInt();
        minVersion = source.readInt();
        updateUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentVersion);
        dest.writeInt(minVersion);
        dest.writeString(updateUrl);
    }
}
