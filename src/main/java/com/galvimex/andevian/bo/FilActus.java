/*
 * Holds one news item, built from a JSON object or restored from an Android Parcel, and all ten of
 * its fields are final. The JSON constructor reads each field by its key constant. writeToParcel
 * and the Parcel constructor both move the fields in declaration order, so they must stay in step.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class FilActus implements Parcelable {

	private static final String NEWS_ID = "news_id";
	private static final String NEWS_DATE = "news_date";
	private static final String NEWS_DESCRIPTION = "news_description";
	private static final String NEWS_GUID = "news_guid";
	private static final String NEWS_IS_BREVE = "news_is_breve";
	private static final String NEWS_IMAGE = "news_image";
	private static final String NEWS_DESCRIPTION_CLEAR = "news_description_clear";
	private static final String NEWS_TIMESTAMP = "news_timestamp";
	private static final String NEWS_TITLE = "news_title";
	private static final String NEWS_LINK = "news_link";

	public final long news_id;
	public final String news_date;
	public final String news_description;
	public final String news_guid;
	/**
	 * Parcelled as one byte, 1 for true and 0 for false; reading back treats only 1 as true.
	 */
	public final boolean news_is_breve;
	public final String news_image;
	public final String news_description_clear;
	/**
	 * Read separately from the string news_date, and nothing here checks that the two agree.
	 */
	public final long news_timestamp;
	public final String news_title;
	public final String news_link;

	public FilActus(JSONObject obj) {
		news_id = JsonUtils.getLong(obj, NEWS_ID);
		news_date = JsonUtils.getString(obj, NEWS_DATE);
		news_description = JsonUtils.getString(obj, NEWS_DESCRIPTION);
		news_guid = JsonUtils.getString(obj, NEWS_GUID);
		news_is_breve = JsonUtils.getBoolean(obj, NEWS_IS_BREVE);
		news_image = JsonUtils.getString(obj, NEWS_IMAGE);
		news_description_clear = JsonUtils.getString(obj, NEWS_DESCRIPTION_CLEAR);
		news_timestamp = JsonUtils.getLong(obj, NEWS_TIMESTAMP);
		news_title = JsonUtils.getString(obj, NEWS_TITLE);
		news_link = JsonUtils.getString(obj, NEWS_LINK);
	}

	/**
	 * Reads in declaration order, matching writeToParcel. Inserting a field in only one of the two
	 * methods shifts every later value.
	 */
	public FilActus(Parcel source) {
		news_id = source.readLong();
		news_date = source.readString();
		news_description = source.readString();
		news_guid = source.readString();
		news_is_breve = source.readByte() == 1;
		news_image = source.readString();
		news_description_clear = source.readString();
		news_timestamp = source.readLong();
		news_title = source.readString();
		news_link = source.readString();
	}

	/**
	 * Writes the same ten fields in declaration order. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(news_id);
		dest.writeString(news_date);
		dest.writeString(news_description);
		dest.writeString(news_guid);
		dest.writeByte(news_is_breve ? (byte) 1 : 0);
		dest.writeString(news_image);
		dest.writeString(news_description_clear);
		dest.writeLong(news_timestamp);
		dest.writeString(news_title);
		dest.writeString(news_link);
	}

	/**
	 * Returns 0 because only primitives and strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Found by Android under the name CREATOR; it delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<FilActus> CREATOR = new Parcelable.Creator<FilActus>() {
		public FilActus createFromParcel(Parcel in) {
			return new FilActus(in);
		}

		public FilActus[] newArray(int size) {
			return new FilActus[size];
		}
	};
}
