/*
 * Holds a named gallery and its list of Album objects, built from a JSON object or restored from
 * an Android Parcel, with the list written and read after the two strings.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gallery implements Parcelable {

	private static final String GALLERY_NAME = "name";
	private static final String GALLERY_ID = "guid";

	public final String gallery_id;
	public final String gallery_name;
	/**
	 * This field is public and non-final, so callers can replace or change the list. Both
	 * constructors start it as a new ArrayList, so it is never null after construction.
	 */
	public ArrayList<Album> album;
	private static ArrayList<Album> ALBUM;

	public Gallery(JSONObject obj) {
		gallery_id = JsonUtils.getString(obj, GALLERY_ID);
		gallery_name = JsonUtils.getString(obj, GALLERY_NAME);
		album = new ArrayList<Album>();
		// Pictures are taken from the "picture" array, one Album per element, in array order; a
		// gallery without the array has none.
		JSONArray photos = obj.optJSONArray("picture");
		for (int i = 0; photos != null && i < photos.length(); i++) {
			album.add(new Album(photos.optJSONObject(i)));
		}
	}

	public Gallery(Parcel source) {
		gallery_id = source.readString();
		gallery_name = source.readString();
		album = new ArrayList<Album>();
		// Fills the new list using Album's class loader so the elements written by writeList can
		// be resolved. This read must come after the two strings to match writeToParcel.
		source.readList(album, Album.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gallery_id);
		dest.writeString(gallery_name);
		dest.writeList(album);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {
		public Gallery createFromParcel(Parcel in) {
			return new Gallery(in);
		}

		public Gallery[] newArray(int size) {
			return new Gallery[size];
		}
	};
}
