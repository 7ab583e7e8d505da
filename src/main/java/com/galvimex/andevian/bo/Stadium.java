/*
 * Holds one stadium record as immutable public fields. The fields are filled either from a JSON
 * object, key by key, or from an Android Parcel, and the object writes itself back to a Parcel.
 * The JSON constructor assigns fields in one order while the Parcel methods use another; only the
 * Parcel constructor and writeToParcel have to agree with each other, position by position and
 * type by type. StadiumCreator, exposed as CREATOR, decodes Parcels through the Parcel
 * constructor.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Stadium implements Parcelable {
    /**
     * JSON key names read by the JSON constructor, each matching the field of the same lower-case
     * name.
     */
    private static final String GID = "gid";
    private static final String ID = "id";
    private static final String FK_AS_ID = "fk_as_id";
    private static final String URL = "url";
    private static final String LENGTH_KM = "length_km";
    private static final String GEO_LON = "geo_lon";
    private static final String SURFACE = "surface";
    private static final String LAP_RECORD_PERSON_GID = "lap_record_person_gid";
    private static final String NAME = "name";
    private static final String DESCRIPTION = "description";
    private static final String AREA_NAME = "area_name";
    private static final String EMAIL = "email";
    private static final String FAX = "fax";
    private static final String CURVES_LEFT = "curves_left";
    private static final String CAPACITY = "capacity";
    private static final String GEO_LAT = "geo_lat";
    private static final String CITY_NAME = "city_name";
    private static final String ADDRESS = "address";
    private static final String LAP_RECORD = "lap_record";
    private static final String CURVES_RIGHT = "curves_right";
    private static final String PREVIOUS_NAMES = "previous_names";
    private static final String PHONE = "phone";
    private static final String ARCHITECT = "architect";
    private static final String OWNER = "owner";
    private static final String NAME_MD5 = "name_md5";
    private static final String OPENED = "opened";
    private static final String FACTS = "facts";
    private static final String PHOTO_CAPTION = "photo_caption";
    private final static String HAS_PHOTO = "has_photo";

    /**
     * Required by the Parcelable contract. Decoding goes through StadiumCreator to the Parcel
     * constructor.
     */
    public final static Parcelable.Creator<Stadium> CREATOR = new StadiumCreator();
    /**
     * Public final fields, each set exactly once by whichever constructor runs. Coordinates,
     * length and several other numeric-looking values stay as text, while gid, capacity and opened
     * are int and id and fk_as_id are long. Changing a field's type means changing its JSON getter
     * and both of its Parcel calls.
     */
    public final String phone;
    public final String city_name;
    public final String surface;
    public final String lap_record_person_gid;
    /**
     * Carried through the Parcel as a single byte rather than by a boolean write.
     */
    public final boolean has_photo;
    public final long id;
    public final long fk_as_id;
    public final String geo_lon;
    public final String facts;
    public final String lap_record;
    public final String description;
    public final String area_name;
    public final String name;
    public final int capacity;
    public final int opened;
    public final String photo_caption;
    public final String name_md5;
    public final String fax;
    public final String length_km;
    public final String curves_left;
    public final String geo_lat;
    public final String url;
    public final String previous_names;
    public final String architect;
    public final String curves_right;
    public final String email;
    public final String address;
    public final int gid;
    public final String owner;
    
    /**
     * Looks up every field by key with the JsonUtils getter for its type. The order here is free,
     * because nothing positional is involved.
     */
    public Stadium(JSONObject itemJson) {
        gid = JsonUtils.getInt(itemJson, GID);
        id = JsonUtils.getLong(itemJson, ID);
        fk_as_id = JsonUtils.getLong(itemJson, FK_AS_ID);
        has_photo = JsonUtils.getBoolean(itemJson, HAS_PHOTO);
        url = JsonUtils.getString(itemJson, URL);
        length_km = JsonUtils.getString(itemJson, LENGTH_KM);
        geo_lon = JsonUtils.getString(itemJson, GEO_LON);
        surface = JsonUtils.getString(itemJson, SURFACE);
        lap_record_person_gid = JsonUtils.getString(itemJson, LAP_RECORD_PERSON_GID);
        name = JsonUtils.getString(itemJson, NAME);
        description = JsonUtils.getString(itemJson, DESCRIPTION);
        area_name = JsonUtils.getString(itemJson, AREA_NAME);
        email = JsonUtils.getString(itemJson, EMAIL);
        fax = JsonUtils.getString(itemJson, FAX);
        curves_left = JsonUtils.getString(itemJson, CURVES_LEFT);
        capacity = JsonUtils.getInt(itemJson, CAPACITY);
        geo_lat = JsonUtils.getString(itemJson, GEO_LAT);
        city_name = JsonUtils.getString(itemJson, CITY_NAME);
        address = JsonUtils.getString(itemJson, ADDRESS);
        lap_record = JsonUtils.getString(itemJson, LAP_RECORD);
        curves_right = JsonUtils.getString(itemJson, CURVES_RIGHT);
        previous_names = JsonUtils.getString(itemJson, PREVIOUS_NAMES);
        phone = JsonUtils.getString(itemJson, PHONE);
        architect = JsonUtils.getString(itemJson, ARCHITECT);
        owner = JsonUtils.getString(itemJson, OWNER);
        name_md5 = JsonUtils.getString(itemJson, NAME_MD5);
        opened = JsonUtils.getInt(itemJson, OPENED);
        facts = JsonUtils.getString(itemJson, FACTS);
        photo_caption = JsonUtils.getString(itemJson, PHOTO_CAPTION);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A swapped or mistyped read
     * shifts every following field onto the wrong bytes.
     */
    public Stadium(Parcel in) {
        phone = in.readString();
        city_name = in.readString();
        surface = in.readString();
        lap_record_person_gid = in.readString();
        // Only byte 1 means true. writeToParcel writes 1 or 0, so any other byte would read as
        // false.
        has_photo = in.readByte() == 1;
        id = in.readLong();
        fk_as_id = in.readLong();
        geo_lon = in.readString();
        facts = in.readString();
        lap_record = in.readString();
        description = in.readString();
        area_name = in.readString();
        name = in.readString();
        capacity = in.readInt();
        opened = in.readInt();
        photo_caption = in.readString();
        name_md5 = in.readString();
        fax = in.readString();
        length_km = in.readString();
        curves_left = in.readString();
        geo_lat = in.readString();
        url = in.readString();
        previous_names = in.readString();
        architect = in.readString();
        curves_right = in.readString();
        email = in.readString();
        address = in.readString();
        gid = in.readInt();
        owner = in.readString();
    }

    /**
     * Nothing in the Parcel is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads, and the flags argument is unused. A
     * new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(city_name);
        dest.writeString(surface);
        dest.writeString(lap_record_person_gid);
        // Encodes true as 1 and false as 0, which matches the == 1 test on read.
        dest.writeByte((byte) (has_photo ? 1 : 0));
        dest.writeLong(id);
        dest.writeLong(fk_as_id);
        dest.writeString(geo_lon);
        dest.writeString(facts);
        dest.writeString(lap_record);
        dest.writeString(description);
        dest.writeString(area_name);
        dest.writeString(name);
        dest.writeInt(capacity);
        dest.writeInt(opened);
        dest.writeString(photo_caption);
        dest.writeString(name_md5);
        dest.writeString(fax);
        dest.writeString(length_km);
        dest.writeString(curves_left);
        dest.writeString(geo_lat);
        dest.writeString(url);
        dest.writeString(previous_names);
        dest.writeString(architect);
        dest.writeString(curves_right);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeInt(gid);
        dest.writeString(owner);
    }

}
