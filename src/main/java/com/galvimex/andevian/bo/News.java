/*
 * Holds one news item read from a JSON object and makes it Parcelable so it can be passed between
 * Android components. The JSON constructor copies each field from its key and decodes the title
 * and excerpt from HTML into plain text. writeToParcel flattens the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Because the
 * decoded text is what gets parceled, it is not parsed a second time.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class News implements Parcelable {

	/**
	 * JSON keys read by the JSON constructor; a field's name can differ from its key, e.g.
	 * news_description is read from "contenu".
	 */
	private static final String NEWS_ID = "id";
	private static final String NEWS_DATE = "date";
	private static final String NEWS_HEURE = "heure";
	private static final String NEWS_DESCRIPTION = "contenu";
	private static final String NEWS_IMAGE = "image";
	private static final String NEWS_TITLE = "titre";
	private static final String NEWS_LINK = "url";
	private static final String EXCERPT = "excerpt";

	public final long news_id;
	public final String news_date;
	public final String news_heure;
	public final String news_description;
	public final String news_image;
	public final String news_title;
	public final String news_link;
	public final String excerpt;
	
	/**
	 * Turns HTML markup and entities into plain text through Html.fromHtml, so "a &amp; <b>b</b>"
	 * becomes "a & b". A null input gives null instead of throwing.
	 */
	private String parseHtml(String s) {
		String result = null;
		if (s != null) {
			result = Html.fromHtml(s).toString();
		}
		return result;
	}

	public News(JSONObject jsonObject) {
		super();

		this.news_id = JsonUtils.getLong(jsonObject, NEWS_ID);
		this.news_date = JsonUtils.getString(jsonObject, NEWS_DATE);
		this.news_heure = JsonUtils.getString(jsonObject, NEWS_HEURE);
		this.news_description = JsonUtils.getString(jsonObject, NEWS_DESCRIPTION);
		this.news_image = JsonUtils.getString(jsonObject, NEWS_IMAGE);
		this.news_title = parseHtml(JsonUtils.getString(jsonObject, NEWS_TITLE));
		this.news_link = JsonUtils.getString(jsonObject, NEWS_LINK);
		this.excerpt = parseHtml(JsonUtils.getString(jsonObject, EXCERPT));
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
	 * names, so moving one read would shift every value after it.
	 */
	public News(Parcel parcel) {
		this.news_id = parcel.readLong();
		this.news_date = parcel.readString();
		this.news_heure = parcel.readString();
		this.news_description = parcel.readString();
		this.news_image = parcel.readString();
		this.news_title = parcel.readString();
		this.news_link = parcel.readString();
		this.excerpt = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(news_id);
		out.writeString(news_date);
		out.writeString(news_heure);
		out.writeString(news_description);
		out.writeString(news_image);
		out.writeString(news_title);
		out.writeString(news_link);
		out.writeString(excerpt);
	}

	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
		public News createFromParcel(Parcel parcel) {
			return new News(parcel);
		}

		public News[] newArray(int size) {
			return new News[size];
		}
	};
}
