/*
 * Push message payload read from the JSON fields sound, alert, xid, badge and type, and kept
 * together with the raw JSON text. It can be sent in a Parcel between Android components.
 */
package com.galvimex.andpush;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class PushAlert implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PushAlert> CREATOR =
            new PushAlertCreator();

    public final String sound;

    public final String alert;

    public final String xid;

    public final int badge;

    public final String type;

    public final String rawJson;

    public PushAlert(JSONObject json) {
        sound = JsonUtils.getString(json, "sound");
        alert = JsonUtils.getString(json, "alert");
        xid = JsonUtils.getString(json, "xid");
        badge = JsonUtils.getInt(json, "badge");
        type = JsonUtils.getString(json, "type");
        rawJson = json.toString();
    }

    /**
     * Fields are read in the exact order writeToParcel writes them; changing the order on one side
     * only would mix up the values.
     */
    public PushAlert(Parcel in) {
        sound = in.readString();
        alert = in.readString();
        xid = in.readString();
        badge = in.readInt();
        type = in.readString();
        rawJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sound);
        dest.writeString(alert);
        dest.writeString(xid);
        dest.writeInt(badge);
        dest.writeString(type);
        dest.writeString(rawJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
