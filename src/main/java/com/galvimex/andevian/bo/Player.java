/*
 * Holds one player's profile read from a JSON object and makes it Parcelable so it can be passed
 * between Android components. The JSON constructor copies each field from its key with no
 * conversion. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Player implements Parcelable {

	/**
	 * JSON keys used by the JSON constructor; field names differ from keys, e.g. player_birthdate
	 * is read from "date-naissance" and player_country from "nationalite".
	 */
	private static final String PLAYER_POSITION = "position";
	private static final String PLAYER_NUMBER = "numero";
	private static final String PLAYER_PIC = "image";
	private static final String PLAYER_FIRSTNAME = "prenom";
	private static final String PLAYER_LASTNAME = "nom";
	private static final String PLAYER_BIRTHDATE = "date-naissance";
	private static final String PLAYER_COUNTRY = "nationalite";
	private static final String PLAYER_HEIGHT = "taille";
	private static final String PLAYER_WEIGHT = "poids";

	public final String player_position;
	public final int player_number;
	public final String player_pic;
	public final String player_firstname;
	public final String player_lastname;
	public final String player_birthdate;
	public final String player_country;
	public final String player_height;
	public final String player_weight;

	public Player(JSONObject jsonObject) {
		super();

		this.player_position = JsonUtils.getString(jsonObject, PLAYER_POSITION);
		// Only the number is read as an int; the birth date, height and weight are kept as strings
		// exactly as the JSON gives them.
		this.player_number = JsonUtils.getInt(jsonObject, PLAYER_NUMBER);
		this.player_pic = JsonUtils.getString(jsonObject, PLAYER_PIC);
		this.player_firstname = JsonUtils.getString(jsonObject, PLAYER_FIRSTNAME);
		this.player_lastname = JsonUtils.getString(jsonObject, PLAYER_LASTNAME);
		this.player_birthdate = JsonUtils.getString(jsonObject, PLAYER_BIRTHDATE);
		this.player_country = JsonUtils.getString(jsonObject, PLAYER_COUNTRY);
		this.player_height = JsonUtils.getString(jsonObject, PLAYER_HEIGHT);
		this.player_weight = JsonUtils.getString(jsonObject, PLAYER_WEIGHT);
	}

	/**
	 * Mirror of writeToParcel. The int number is read second because it was written second;
	 * reading a string in its place would misalign every later field.
	 */
	public Player(Parcel parcel) {
		this.player_position = parcel.readString();
		this.player_number = parcel.readInt();
		this.player_pic = parcel.readString();
		this.player_firstname = parcel.readString();
		this.player_lastname = parcel.readString();
		this.player_birthdate = parcel.readString();
		this.player_country = parcel.readString();
		this.player_height = parcel.readString();
		this.player_weight = parcel.readString();
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(player_position);
		out.writeInt(player_number);
		out.writeString(player_pic);
		out.writeString(player_firstname);
		out.writeString(player_lastname);
		out.writeString(player_birthdate);
		out.writeString(player_country);
		out.writeString(player_height);
		out.writeString(player_weight);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild Player objects from a parcel
	 * and to allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
		public Player createFromParcel(Parcel parcel) {
			return new Player(parcel);
		}

		public Player[] newArray(int size) {
			return new Player[size];
		}
	};
}
