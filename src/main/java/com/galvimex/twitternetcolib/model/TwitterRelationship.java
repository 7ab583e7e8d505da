/*
 * Holds a user's id, names and list of connection strings, parsed from a JSON object or restored
 * from a Parcel. writeToParcel and the Parcel constructor use the same order: id, name, screen
 * name, connections, idStr.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class TwitterRelationship.
 */
public class TwitterRelationship implements Parcelable {

    /** The id. */
    public final long id;

    /** The name. */
    public final String name;

    /** The screen name. */
    public final String screenName;

    /** The connections. */
    public final ArrayList<String> connections = new ArrayList<String>();

    /** The id str. */
    public final int idStr;

    public TwitterRelationship(final Parcel source) {
        id = source.readLong();
        name = source.readString();
        screenName = source.readString();
        // connections is final and created at its declaration, so readList appends the stored
        // strings into it instead of replacing it.
        source.readList(connections, String.class.getClassLoader());
        idStr = source.readInt();
    }
    
    /**
     * Instantiates a new twitter relationship.
     * 
     * @param jsonObject
     *            the json object
     */
    public TwitterRelationship(final JSONObject jsonObject) {
        id = JsonUtils.getLong(jsonObject, "id");
        name = JsonUtils.getString(jsonObject, "name");
        screenName = JsonUtils.getString(jsonObject, "screen_name");
        idStr = JsonUtils.getInt(jsonObject, "id_str");
        // The JSON needs a connections array, since the loop calls length() on it. Every entry
        // except the literal "none" is kept, so ["following", "none"] yields [following] and
        // ["none"] yields an empty list.
        final JSONArray connectionsArray = jsonObject.optJSONArray("connections");
        for (int i = 0; i < connectionsArray.length(); i++) {
            if (!connectionsArray.optString(i).equals("none"))
                connections.add(connectionsArray.optString(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(screenName);
        dest.writeList(connections);
        dest.writeInt(idStr);
    }

    public static final Parcelable.Creator<TwitterRelationship> CREATOR = new TwitterRelationshipCreator();

}
