/*
 * Holds one user profile as flat public fields, filled in one of three ways: from a JSON object
 * whose snake_case keys map one to one onto the fields, from a Parcel, or directly through the
 * all-field constructor. writeToParcel and the Parcel constructor form a pair that must stay in
 * step, because they handle the same fields in the same order and a change to one must be mirrored
 * in the other. Booleans travel through the parcel as single bytes, 1 for true and 0 for false.
 * The static CREATOR lets Android rebuild instances by routing through TwitterUserCreator to the
 * Parcel constructor.
 */
package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

/**
 * Apart from the two extra strings, every field is public and final, so the profile data of an
 * instance cannot be reassigned after construction.
 */
public class TwitterUser implements Parcelable {

    public final String  location;
    public final boolean defaultProfile;
    public final int     statusesCount;
    public final boolean profileBackgroundTile;

    public final String  lang;
    public final String  profileLinkColor;
    /**
     * Numeric user id kept as a long; idStr holds the string form from the JSON separately, and
     * nothing here checks that the two agree.
     */
    public final long    id;
    public final boolean following;

    public final int     favouritesCount;
    public final boolean isProtected;
    /**
     * Stored as an int and read with getInt, while the other profile colour fields are kept as
     * strings.
     */
    public final int     profileTextColor;
    public final boolean contributorsEnabled;

    public final boolean verified;
    public final String  description;
    public final String  name;
    public final String  profileSidebarBorderColor;

    public final String  profileBackgroundColor;
    public final String  createdAt;
    public final boolean defaultProfileImage;
    public final int     followersCount;

    public final String  profileImageUrlHttps;
    public final boolean geoEnabled;
    public final String  profileBackgroundImageUrl;
    public final String  profileBackgroundImageUrlHttps;

    /**
     * followRequestSent, utcOffset and notifications are kept as strings both when parsed from
     * JSON and in the parcel.
     */
    public final String  followRequestSent;
    public final String  url;
    public final String  utcOffset;
    public final String  timeZone;

    public final String  notifications;
    public final boolean profileUseBackgroundImage;
    public final int     friendsCount;
    public final String  profileSidebarFillColor;

    public final String  screenName;
    public final String  idStr;
    public final String  profileImageUrl;
    public final boolean showAllInlineMedia;

    public final boolean isTranslator;
    public final int     listedCount;

    // Not filled from JSON; only set through the full constructor or the parcel
    public String extraData1;
    /**
     * Unlike every other field, these two are not final, so callers can assign them after
     * construction; they are the last two values in the parcel.
     */
    public String extraData2;

    /**
     * Assigns every field straight from its parameter with no checks, so null strings and any int
     * values pass through unchanged. Parameters follow the field declaration order, except that
     * isDefaultProfileImage fills defaultProfileImage, which is easy to misplace when adding
     * arguments.
     */
    public TwitterUser(String location,
                       boolean defaultProfile,
                       int statusesCount,
                       boolean profileBackgroundTile,
                       String lang,
                       String profileLinkColor,
                       long id,
                       boolean following,
                       int favouritesCount,
                       boolean isProtected,
                       int profileTextColor,
                       boolean contributorsEnabled,
                       boolean verified,
                       String description,
                       String name,
                       String profileSidebarBorderColor,
                       String profileBackgroundColor,
                       String createdAt,
                       boolean isDefaultProfileImage,
                       int followersCount,
                       String profileImageUrlHttps,
                       boolean geoEnabled,
                       String profileBackgroundImageUrl,
                       String profileBackgroundImageUrlHttps,
                       String followRequestSent,
                       String url,
                       String utcOffset,
                       String timeZone,
                       String notifications,
                       boolean profileUseBackgroundImage,
                       int friendsCount,
                       String profileSidebarFillColor,
                       String screenName,
                       String idStr,
                       String profileImageUrl,
                       boolean showAllInlineMedia,
                       boolean isTranslator,
                       int listedCount,
                       String extraData1,
                       String extraData2) {
        this.location = location;
        this.defaultProfile = defaultProfile;
        this.statusesCount = statusesCount;
        this.profileBackgroundTile = profileBackgroundTile;
        this.lang = lang;
        this.profileLinkColor = profileLinkColor;
        this.id = id;
        this.following = following;
        this.favouritesCount = favouritesCount;
        this.isProtected = isProtected;
        this.profileTextColor = profileTextColor;
        this.contributorsEnabled = contributorsEnabled;
        this.verified = verified;
        this.description = description;
        this.name = name;
        this.profileSidebarBorderColor = profileSidebarBorderColor;
        this.profileBackgroundColor = profileBackgroundColor;
        this.createdAt = createdAt;
        this.defaultProfileImage = isDefaultProfileImage;
        this.followersCount = followersCount;
        this.profileImageUrlHttps = profileImageUrlHttps;
        this.geoEnabled = geoEnabled;
        this.profileBackgroundImageUrl = profileBackgroundImageUrl;
        this.profileBackgroundImageUrlHttps = profileBackgroundImageUrlHttps;
        this.followRequestSent = followRequestSent;
        this.url = url;
        this.utcOffset = utcOffset;
        this.timeZone = timeZone;
        this.notifications = notifications;
        this.profileUseBackgroundImage = profileUseBackgroundImage;
        this.friendsCount = friendsCount;
        this.profileSidebarFillColor = profileSidebarFillColor;
        this.screenName = screenName;
        this.idStr = idStr;
        this.profileImageUrl = profileImageUrl;
        this.showAllInlineMedia = showAllInlineMedia;
        this.isTranslator = isTranslator;
        this.listedCount = listedCount;
        // Only this constructor and the Parcel constructor set the extra strings; the JSON
        // constructor leaves them at null.
        this.extraData1 = extraData1;
        this.extraData2 = extraData2;
    }

    /**
     * Reads each field by its snake_case key through the JsonUtils helper matching the field's
     * Java type. Every final field must be assigned here as well as in the other two constructors,
     * or the class will not compile. extraData1 and extraData2 are not touched, so they keep
     * Java's default of null.
     */
    public TwitterUser(JSONObject json) {
        this.location = JsonUtils.getString(json, "location");
        this.defaultProfile = JsonUtils.getBoolean(json, "default_profile");
        this.statusesCount = JsonUtils.getInt(json, "statuses_count");
        this.profileBackgroundTile = JsonUtils.getBoolean(json, "profile_background_tile");
        this.lang = JsonUtils.getString(json, "lang");
        this.profileLinkColor = JsonUtils.getString(json, "profile_link_color");
        // id is read as a long with getLong; the same id in string form is read into idStr further
        // down.
        this.id = JsonUtils.getLong(json, "id");
        this.following = JsonUtils.getBoolean(json, "following");
        this.favouritesCount = JsonUtils.getInt(json, "favourites_count");
        // The JSON key "protected" is a reserved word in Java and cannot name a field, so its
        // value lands in isProtected.
        this.isProtected = JsonUtils.getBoolean(json, "protected");
        this.profileTextColor = JsonUtils.getInt(json, "profile_text_color");
        this.contributorsEnabled = JsonUtils.getBoolean(json, "contributors_enabled");
        this.verified = JsonUtils.getBoolean(json, "verified");
        this.description = JsonUtils.getString(json, "description");
        this.name = JsonUtils.getString(json, "name");
        this.profileSidebarBorderColor = JsonUtils.getString(json, "profile_sidebar_border_color");
        this.profileBackgroundColor = JsonUtils.getString(json, "profile_background_color");
        this.createdAt = JsonUtils.getString(json, "created_at");
        this.defaultProfileImage = JsonUtils.getBoolean(json, "default_profile_image");
        this.followersCount = JsonUtils.getInt(json, "followers_count");
        this.profileImageUrlHttps = JsonUtils.getString(json, "profile_image_url_https");
        this.geoEnabled = JsonUtils.getBoolean(json, "geo_enabled");
        this.profileBackgroundImageUrl = JsonUtils.getString(json, "profile_background_image_url");
        this.profileBackgroundImageUrlHttps = JsonUtils.getString(json, "profile_background_image_url_https");
        this.followRequestSent = JsonUtils.getString(json, "follow_request_sent");
        this.url = JsonUtils.getString(json, "url");
        this.utcOffset = JsonUtils.getString(json, "utc_offset");
        this.timeZone = JsonUtils.getString(json, "time_zone");
        this.notifications = JsonUtils.getString(json, "notifications");
        this.profileUseBackgroundImage = JsonUtils.getBoolean(json, "profile_use_background_image");
        this.friendsCount = JsonUtils.getInt(json, "friends_count");
        this.profileSidebarFillColor = JsonUtils.getString(json, "profile_sidebar_fill_color");
        this.screenName = JsonUtils.getString(json, "screen_name");
        this.idStr = JsonUtils.getString(json, "id_str");
        this.profileImageUrl = JsonUtils.getString(json, "profile_image_url");
        this.showAllInlineMedia = JsonUtils.getBoolean(json, "show_all_inline_media");
        this.isTranslator = JsonUtils.getBoolean(json, "is_translator");
        this.listedCount = JsonUtils.getInt(json, "listed_count");
    }

    /**
     * Android looks up a public static CREATOR field on Parcelable classes; this one hands back
     * TwitterUserCreator, which calls the Parcel constructor below and makes TwitterUser arrays.
     */
    public static final Parcelable.Creator<TwitterUser> CREATOR = new TwitterUserCreator();

    /**
     * Reads values in exactly the order writeToParcel writes them, with one typed read per field;
     * inserting, removing or reordering a read here without the same change there shifts every
     * later value onto the wrong field.
     */
    public TwitterUser(Parcel in) {
        this.location = in.readString();
        // A boolean is true only when its byte equals 1: verified=true is written as 1 and reads
        // back as true, while 0 or any other byte reads as false.
        this.defaultProfile = in.readByte() == 1;
        this.statusesCount = in.readInt();
        this.profileBackgroundTile = in.readByte() == 1;
        this.lang = in.readString();
        this.profileLinkColor = in.readString();
        // id is the only long in the layout; this readLong pairs with the writeLong in
        // writeToParcel, and reading it as an int would misalign every field after it.
        this.id = in.readLong();
        this.following = in.readByte() == 1;
        this.favouritesCount = in.readInt();
        this.isProtected = in.readByte() == 1;
        this.profileTextColor = in.readInt();
        this.contributorsEnabled = in.readByte() == 1;
        this.verified = in.readByte() == 1;
        this.description = in.readString();
        this.name = in.readString();
        this.profileSidebarBorderColor = in.readString();
        this.profileBackgroundColor = in.readString();
        this.createdAt = in.readString();
        this.defaultProfileImage = in.readByte() == 1;
        this.followersCount = in.readInt();
        this.profileImageUrlHttps = in.readString();
        this.geoEnabled = in.readByte() == 1;
        this.profileBackgroundImageUrl = in.readString();
        this.profileBackgroundImageUrlHttps = in.readString();
        this.followRequestSent = in.readString();
        this.url = in.readString();
        this.utcOffset = in.readString();
        this.timeZone = in.readString();
        this.notifications = in.readString();
        this.profileUseBackgroundImage = in.readByte() == 1;
        this.friendsCount = in.readInt();
        this.profileSidebarFillColor = in.readString();
        this.screenName = in.readString();
        this.idStr = in.readString();
        this.profileImageUrl = in.readString();
        this.showAllInlineMedia = in.readByte() == 1;
        this.isTranslator = in.readByte() == 1;
        this.listedCount = in.readInt();
        // The two extra strings are read last, after listedCount, matching the end of
        // writeToParcel.
        this.extraData1 = in.readString();
        this.extraData2 = in.readString();
    }

    /**
     * Writes every field, including the two extra strings, in declaration order; flags is not
     * used. Parcel.writeString accepts null and readString returns null for it, so missing strings
     * survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        // Each boolean goes out as one byte, 1 for true and 0 for false, to match the == 1 test
        // when reading.
        dest.writeByte(this.defaultProfile ? (byte) 1 : (byte) 0);
        dest.writeInt(this.statusesCount);
        dest.writeByte(this.profileBackgroundTile ? (byte) 1 : (byte) 0);
        dest.writeString(this.lang);
        dest.writeString(this.profileLinkColor);
        dest.writeLong(this.id);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeInt(this.favouritesCount);
        dest.writeByte(this.isProtected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.profileTextColor);
        dest.writeByte(this.contributorsEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.profileSidebarBorderColor);
        dest.writeString(this.profileBackgroundColor);
        dest.writeString(this.createdAt);
        dest.writeByte(this.defaultProfileImage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followersCount);
        dest.writeString(this.profileImageUrlHttps);
        dest.writeByte(this.geoEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.profileBackgroundImageUrl);
        dest.writeString(this.profileBackgroundImageUrlHttps);
        dest.writeString(this.followRequestSent);
        dest.writeString(this.url);
        dest.writeString(this.utcOffset);
        dest.writeString(this.timeZone);
        dest.writeString(this.notifications);
        dest.writeByte(this.profileUseBackgroundImage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.friendsCount);
        dest.writeString(this.profileSidebarFillColor);
        dest.writeString(this.screenName);
        dest.writeString(this.idStr);
        dest.writeString(this.profileImageUrl);
        dest.writeByte(this.showAllInlineMedia ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTranslator ? (byte) 1 : (byte) 0);
        dest.writeInt(this.listedCount);
        dest.writeString(this.extraData1);
        dest.writeString(this.extraData2);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
