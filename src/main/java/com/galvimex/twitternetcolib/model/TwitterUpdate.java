package com.galvimex.twitternetcolib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class TwitterUpdate.
 */
public class TwitterUpdate implements Parcelable {

    /** The date format. */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.US);

    /** The text. */
    public final String text;

    /** The retweeted status. */
    public TwitterUpdate retweetedStatus;

    /** The contributors. */
    public final String contributors;

    /** The geo. */
    public final String geo;

    /** The retweeted. */
    public boolean retweeted;

    /** The in reply to screen name. */
    public final String inReplyToScreenName;

    /** The truncated. */
    public final String truncated;

    /** The urls. */
    public ArrayList<UrlEntity> urls;

    /** The media. */
    public ArrayList<MediaEntity> media;

    /** The in reply to status id str. */
    public final long inReplyToStatusIdStr;

    /** The id. */
    public final long id;

    /** The in reply to user id str. */
    public final String inReplyToUserIdStr;

    /** The source. */
    public final String source;

    /** The favorited. */
    public boolean favorited;

    /** The in reply to status id. */
    public final long inReplyToStatusId;

    /** The in reply to user id. */
    public final long inReplyToUserId;

    /** The created at. */
    public long createdAt;

    /** The retweet count. */
    public int retweetCount;

    /** The favorite count. */
    public int favoriteCount;

    /** The id str. */
    public final String idStr;

    /** The place. */
    public final String place;

    /** The user. */
    public final TwitterUser user;

    /** The coordinates. */
    public final String coordinates;

    /** The current user retweet. */
    public final String currentUserRetweet;

    /** The formated text. */
    public Spanned formattedText = null;

    /**
     * Instantiates a new twitter update.
     * 
     * @param jsonObject
     *            the JSON object
     */
    public TwitterUpdate(final JSONObject jsonObject) {
        // Basic infos
        text = JsonUtils.getString(jsonObject, "text");

        // reteweet status could be a second object :( "retweeted_status"
        if (jsonObject.has("retweeted_status")) {
            // A retweet holds the original tweet, parsed the same way, so the nesting can go
            // several levels deep.
            retweetedStatus = new TwitterUpdate(jsonObject.optJSONObject("retweeted_status"));
        } else {
            retweetedStatus = null;
        }

        contributors = JsonUtils.getString(jsonObject, "contributors");
        geo = JsonUtils.getString(jsonObject, "geo");
        retweeted = JsonUtils.getBoolean(jsonObject, "retweeted");
        inReplyToScreenName = JsonUtils.getString(jsonObject, "in_reply_to_screen_name");
        truncated = JsonUtils.getString(jsonObject, "truncated");

        // Entities, only if present
        if (jsonObject.has("entities")) {
            final JSONObject entities = jsonObject.optJSONObject("entities");

            // Get urls, only if present
            final JSONArray urlsArray = entities.optJSONArray("urls");
            if (urlsArray != null && urlsArray.length() != 0) {
                urls = new ArrayList<UrlEntity>();
                for (int i = 0; i < urlsArray.length(); i++) {
                    try {
                        // A single bad entry is skipped; the rest are still added.
                        urls.add(new UrlEntity(urlsArray.getJSONObject(i)));
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }

            // Get medias, only if present
            final JSONArray mediaArray = entities.optJSONArray("media");
            if (mediaArray != null && mediaArray.length() != 0) {
                media = new ArrayList<MediaEntity>();
                for (int i = 0; i < mediaArray.length(); i++) {
                    try {
                        media.add(new MediaEntity(mediaArray.getJSONObject(i)));
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
        }

        inReplyToStatusIdStr = JsonUtils.getLong(jsonObject, "in_reply_to_status_id_str");
        id = JsonUtils.getLong(jsonObject, "id");
        inReplyToUserIdStr = JsonUtils.getString(jsonObject, "in_reply_to_user_id_str");
        source = JsonUtils.getString(jsonObject, "source");
        favorited = JsonUtils.getBoolean(jsonObject, "favorited");
        inReplyToStatusId = JsonUtils.getLong(jsonObject, "in_reply_to_status_id");
        inReplyToUserId = JsonUtils.getLong(jsonObject, "in_reply_to_user_id");
        try {
            // createdAt is 0 if the date is missing or does not match the pattern, for example
            // "Wed Aug 27 13:08:45 +0000 2008". The shared formatter parses one date at a time.
            synchronized (dateFormat) {
                createdAt = dateFormat.parse(JsonUtils.getString(jsonObject, "created_at")).getTime();
            }
        } catch (Exception e) {
            createdAt = 0;
            // ignore
        }
        retweetCount = JsonUtils.getInt(jsonObject, "retweet_count");
        favoriteCount = JsonUtils.getInt(jsonObject, "favorite_count");
        idStr = JsonUtils.getString(jsonObject, "id_str");
        place = JsonUtils.getString(jsonObject, "place");
        // The user object is passed on as read, even when it is absent.
        user = new TwitterUser(jsonObject.optJSONObject("user"));
        coordinates = JsonUtils.getString(jsonObject, "coordinates");
        currentUserRetweet = JsonUtils.getString(jsonObject, "current_user_retweet");
    }

    /**
     * Instantiates a new twitter update.
     * @param source the source
     */
    public TwitterUpdate(final Parcel source) {
        // Reads must follow the exact order of writeToParcel.
        text = source.readString();
        retweetedStatus = source.readParcelable(getClass().getClassLoader());
        contributors = source.readString();
        geo = source.readString();
        // Booleans are stored as one byte: 1 for true, anything else for false.
        retweeted = source.readByte() == 1 ? true : false;
        inReplyToScreenName = source.readString();
        truncated = source.readString();
        inReplyToStatusIdStr = source.readLong();
        id = source.readLong();
        inReplyToUserIdStr = source.readString();
        this.source = source.readString();
        favorited = source.readByte() == 1 ? true : false;
        inReplyToStatusId = source.readLong();
        inReplyToUserId = source.readLong();
        createdAt = source.readLong();
        retweetCount = source.readInt();
        favoriteCount = source.readInt();
        idStr = source.readString();
        place = source.readString();
        user = source.readParcelable(getClass().getClassLoader());
        coordinates = source.readString();
        currentUserRetweet = source.readString();

        // The list read from the parcel replaces this one and is null if null was written.
        urls = new ArrayList<UrlEntity>();
        urls = source.readArrayList(getClass().getClassLoader());

        media = new ArrayList<MediaEntity>();
        media = source.readArrayList(getClass().getClassLoader());
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(text);
        // The nested retweet is written as a Parcelable, so a null one comes back as null.
        dest.writeParcelable(retweetedStatus, 0);
        dest.writeString(contributors);
        dest.writeString(geo);
        dest.writeByte((byte) (retweeted ? 1 : 0));
        dest.writeString(inReplyToScreenName);
        dest.writeString(truncated);
        dest.writeLong(inReplyToStatusIdStr);
        dest.writeLong(id);
        dest.writeString(inReplyToUserIdStr);
        dest.writeString(source);
        dest.writeByte((byte) (favorited ? 1 : 0));
        dest.writeLong(inReplyToStatusId);
        dest.writeLong(inReplyToUserId);
        dest.writeLong(createdAt);
        dest.writeInt(retweetCount);
        dest.writeInt(favoriteCount);
        dest.writeString(idStr);
        dest.writeString(place);
        dest.writeParcelable(user, 0);
        dest.writeString(coordinates);
        dest.writeString(currentUserRetweet);
        dest.writeList(urls);
        dest.writeList(media);
    }

    public final boolean isRetweet() {
        // A tweet counts as a retweet when it is flagged or carries the current user's own
        // retweet.
        return retweeted || !TextUtils.isEmpty(currentUserRetweet);
    }

    public static final Parcelable.Creator<TwitterUpdate> CREATOR = new TwitterUpdateCreator();

    @Override
    public boolean equals(Object o) {
        // Two updates are equal only by id, whatever their other fields or flags say.
        return o instanceof TwitterUpdate && id == ((TwitterUpdate) o).id;
    }
    
    @Override
    public int hashCode() {
        // Only the low 32 bits of the id are used; this keeps equal ids hashing the same.
        return (int) (id);
    }

}
