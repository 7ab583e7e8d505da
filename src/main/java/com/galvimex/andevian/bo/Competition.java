/*
 * Holds one competition entry, built from a JSON object or rebuilt from an Android Parcel, and all
 * of its fields are final. Five fields are looked up through JsonFields calls that each receive
 * two keys, and the rest through JsonUtils with one key each. writeToParcel and the Parcel
 * constructor share one field order, and both store booleans as a single byte.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.andevian.helpers.JsonFields;

import org.json.JSONObject;

public class Competition implements Parcelable {

	/**
	 * JSON keys. Pairs of them, such as cid with compid, sid with saisonid and seas_name with
	 * season_name, are passed together to the two-key lookups in the JSON constructor.
	 */
	private static final String CODE = "code";
	private static final String COUNTRY = "country";
	private static final String LIVE = "live";
	private static final String COMPID = "compid";
	private static final String CID = "cid";
	private static final String COMP_NAME = "comp_name";
	private static final String SEASON_NAME = "season_name";
	private static final String SEAS_NAME = "seas_name";
	private static final String CNAME = "cname";
	private static final String ID = "id";
	private static final String AREA_NAME = "area_name";
	private static final String SID = "sid";
	private static final String SAISONID = "saisonid";
	private static final String GROUPED = "grouped";
	private static final String ACTIVE = "active";
	private static final String ACTIVE_SP2K = "active_sp2k";
	private static final String ISO2 = "iso2";
	private static final String COMP_FORMAT = "comp_format";
	private static final String COMP_TYPE = "comp_type";
	private static final String REAL_NAME = "real_name";
	private static final String ORDRE_IN_COMP = "ordre_in_comp";
	private static final String COMP_ORDRE = "comp_ordre";
	private static final String RND_FORM_TYPE = "rnd_form_type";
	private static final String DISPLAY_ORDER = "display_order";
	private static final String COLOR = "color";

	public final String code;
	public final String country;
	public final String live;
	public final int compid;
	public final long id;
	public final int saisonid;
	public final boolean active;
	public final boolean active_sp2k;
	public final String iso2;
	public final boolean grouped;
	public final String real_name;
	public final String cname;
	public final String season_name;
	public final int ordre_in_comp;
	public final int comp_ordre;

	public Competition(JSONObject obj) {
		// Each of these five calls is given two candidate keys for one field. COMP_NAME is passed
		// for both cname and real_name, so those two fields can end up holding the same text.
		compid = JsonFields.getIntFromKeys(obj, CID, COMPID);
		cname = JsonFields.getStringFromKeys(obj, COMP_NAME, CNAME);
		real_name = JsonFields.getStringFromKeys(obj, COMP_NAME, REAL_NAME);
		season_name = JsonFields.getStringFromKeys(obj, SEAS_NAME, SEASON_NAME);
		saisonid = JsonFields.getIntFromKeys(obj, SID, SAISONID);

		active_sp2k = JsonUtils.getBoolean(obj, ACTIVE_SP2K);
		code = JsonUtils.getString(obj, CODE);
		country = JsonUtils.getString(obj, COUNTRY);
		id = JsonUtils.getLong(obj, ID);
		grouped = JsonUtils.getBoolean(obj, GROUPED);
		active = JsonUtils.getBoolean(obj, ACTIVE);
		iso2 = JsonUtils.getString(obj, ISO2);
		ordre_in_comp = JsonUtils.getInt(obj, ORDRE_IN_COMP);
		live = JsonUtils.getString(obj, LIVE);
        comp_ordre = JsonUtils.getInt(obj, COMP_ORDRE);
	}

	/**
	 * Reads in the order writeToParcel writes, not in declaration order. Changing one side without
	 * the other misaligns every value that follows.
	 */
	public Competition(Parcel source) {
		compid = source.readInt();
		// Only a byte equal to 1 becomes true; any other value reads as false.
		active_sp2k = source.readByte() == 1;
		code = source.readString();
		country = source.readString();
		id = source.readLong();
		grouped = source.readByte() == 1;
		real_name = source.readString();
		active = source.readByte() == 1;
		iso2 = source.readString();
		saisonid = source.readInt();
		cname = source.readString();
		ordre_in_comp = source.readInt();
		season_name = source.readString();
		live = source.readString();
        comp_ordre = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract with the Parcel constructor, and booleans go out as 1
		// or 0. The flags argument is not used.
		dest.writeInt(compid);
		dest.writeByte(active_sp2k ? (byte) 1 : 0);
		dest.writeString(code);
		dest.writeString(country);
		dest.writeLong(id);
		dest.writeByte(grouped ? (byte) 1 : 0);
		dest.writeString(real_name);
		dest.writeByte(active ? (byte) 1 : 0);
		dest.writeString(iso2);
		dest.writeInt(saisonid);
		dest.writeString(cname);
		dest.writeInt(ordre_in_comp);
		dest.writeString(season_name);
		dest.writeString(live);
        dest.writeInt(comp_ordre);
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this static field by the name CREATOR. createFromParcel delegates to the
	 * Parcel constructor, and newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<Competition> CREATOR = new Parcelable.Creator<Competition>() {
		public Competition createFromParcel(Parcel in) {
			return new Competition(in);
		}

		public Competition[] newArray(int size) {
			return new Competition[size];
		}
	};
}
