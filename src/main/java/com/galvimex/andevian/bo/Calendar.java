/*
 * Holds one match record, built either from a JSON object or from an Android Parcel. Every field
 * is final except a cached Date and two UI-state flags. The JSON constructor reads each field
 * under its own key constant. writeToParcel and the Parcel constructor move the same fields in one
 * fixed order, so the two must always be edited together. getDate turns the seconds-based match
 * timestamp into a Date once and caches it, IsThereHour compares the two timestamps, and
 * getLogoUrl picks which team logo URL to return.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Implements Parcelable so whole match records can travel inside Bundles or Intents; the framework
 * rebuilds them through the CREATOR field further down.
 */
public class Calendar implements Parcelable {

	/* main information */
	private static final String MATCH_ID_FFF = "match_id_fff";
	/**
	 * Each constant is the JSON key the JSON constructor reads for the public field of the same
	 * name, so editing a key string changes which JSON member fills that field.
	 */
	private static final String FK_COMP_ID = "fk_comp_id";
	private static final String COMP_KEY = "comp_key";
	private static final String T2_LOGO = "t2_logo";
	private static final String MATCH_T2_LOGO = "match_t2_logo";
	private static final String T1_LOGO = "t1_logo";
	private static final String MATCH_T1_LOGO = "match_t1_logo";
	private static final String MATCH_TIME = "match_time";
	private static final String MATCH_DATE = "match_date";
	private static final String MATCH_DAY = "match_day";

	private static final String MATCH_T1_NAME = "match_t1_name";
	private static final String MATCH_T2_NAME = "match_t2_name";
	private static final String MATCH_STATUT = "match_statut";
	private static final String MATCH_TIMESTAMP = "match_timestamp";
	private static final String MATCH_SEASON = "match_season";

	/* additional information */
	private static final String MATCH_STADE_ID = "match_stade_id";
	private static final String MATCH_STADE_NAME = "match_stade_name";
	private static final String MATCH_AFFLUENCE = "match_affluence";
	private static final String MATCH_DIFFUSEUR = "match_diffuseur";
	private static final String MATCH_DIFFUSEUR2 = "match_diffuseur2";
	private static final String MATCH_DIFFUSEUR3 = "match_diffuseur3";
	private static final String MATCH_RESUME_VIDEO = "match_resume_video";

	/* logo diffuser */
	private static final String MATCH_LOGO_DIFFUSEUR = "match_logo_diffuseur";
	private static final String MATCH_LOGO_DIFFUSEUR2 = "match_logo_diffuseur2";
	private static final String MATCH_LOGO_DIFFUSEUR3 = "match_logo_diffuseur3";

	private static final String COMP_NAME = "comp_name";
	private static final String MATCH_PERIOD = "match_period";
	private static final String MATCH_PROLONGATIONS = "match_prolongations";
	private static final String MATCH_HEURE_DEBUT = "match_heure_debut";
	private static final String MATCH_MINUTE_INTERRUPTION = "match_minute_interruption";

	/* card information */
	private static final String MATCH_CARD_NB = "match_card_nb";
	private static final String MATCH_CARD_PLAYER_NAME = "match_card_player_name";
	private static final String MATCH_CARD_TYPE = "match_card_type";
	private static final String MATCH_CARD_LAST_MIN = "match_card_last_min";

	/* goal information */
	private static final String MATCH_GOAL_PLAYER_NAME = "match_goal_player_name";
	private static final String MATCH_GOAL_LAST_MIN = "match_goal_last_min";
	
	private static final String MATCH_COMPO_SENT = "match_compo_sent";
	private static final String MATCH_COMPO_T1 = "match_compo_t1";
	private static final String MATCH_COMPO_T2 = "match_compo_t2";

	/* others */
	private static final String MATCH_TIMESTAMP_DAY = "match_timestamp_day";
	private static final String MATCH_CANAL_DIFFUSEUR = "match_canal_diffuseur";

	private static final String MATCH_S1 = "match_s1";
	private static final String MATCH_S2 = "match_s2";
	private static final String MATCH_S1_HALFTIME = "match_s1_halftime";
	private static final String MATCH_S2_HALFTIME = "match_s2_halftime";
	private static final String MATCH_S1_PENALTY = "match_s1_penalty";
	private static final String MATCH_S2_PENALTY = "match_s2_penalty";

	private static final String MATCH_T1_ID = "match_t1_id";
	private static final String MATCH_T2_ID = "match_t2_id";

    private static final String MATCH_ORDER = "match_order";
    private static final String MATCH_IS_CLICK = "match_is_click";
    private static final String MATCH_UPDATE = "match_update";

	/**
	 * Values are fixed at construction, so reflecting newer match data means building a new
	 * Calendar from fresh JSON or a Parcel rather than updating this one.
	 */
	public final long match_id_fff;
	public final long fk_comp_id;
	public final String comp_key;

	public final String t2_logo;
	public final String match_t2_logo;
	public final String t1_logo;
	public final String match_t1_logo;

	public final String match_time;
	public final String match_date;
	public final String match_day;

	public final String match_t1_name;
	public final String match_t2_name;
	public final String match_statut;
	public final String match_season;

    public final int match_update;
    public final int match_order;
    public final int match_is_click;
	/**
	 * Filled lazily by getDate and never written to a Parcel, so an instance rebuilt from a Parcel
	 * starts with null here and recomputes the Date on its first call.
	 */
	private Date date;

	public final String match_stade_name;
	public final long match_stade_id;
	public final String match_affluence;
	public final String match_diffuseur;
	public final String match_diffuseur2;
	public final String match_diffuseur3;
	public final String match_resume_video;

	public final String match_logo_diffuseur;
	public final String match_logo_diffuseur2;
	public final String match_logo_diffuseur3;

	public final String comp_name;
	public final String match_period;
	public final int match_prolongations;
	public final int match_minute_interruption;
	public final String match_heure_debut;

	public final int match_card_nb;
	public final String match_card_player_name;
	public final String match_card_type;
	public final int match_card_last_min;

	public final String match_goal_player_name;
	public final int match_goal_last_min;

	public final int match_compo_sent;
	public final int match_compo_t1;
	public final int match_compo_t2;

	/**
	 * getDate treats match_timestamp as seconds since the epoch, and IsThereHour compares it with
	 * match_timestamp_day.
	 */
	public final long match_timestamp;
	public final long match_timestamp_day;
	public final long match_t1_id;
	public final long match_t2_id;
	public final int match_canal_diffuseur;

	public final int match_s1;
	public final int match_s2;
	public final int match_s1_halftime;
	public final int match_s2_halftime;
	/**
	 * Penalty scores are strings, unlike the integer full-time and half-time scores above, so a
	 * caller must parse them before doing any arithmetic.
	 */
	public final String match_s1_penalty;
	public final String match_s2_penalty;

	/**
	 * These mutable flags are not read from JSON, so the JSON constructor leaves both false. The
	 * Parcel path keeps them as one byte each, 1 for true and 0 for false.
	 */
	public boolean isRegistered = false;
	public boolean isLoading = false;

	/**
	 * Reads every final field from obj by its key constant, while isRegistered, isLoading and date
	 * keep their defaults. The order of these reads has no effect, unlike the Parcel constructor.
	 */
	public Calendar(JSONObject obj) {
		match_id_fff = JsonUtils.getLong(obj, MATCH_ID_FFF);
		fk_comp_id = JsonUtils.getLong(obj, FK_COMP_ID);
		comp_key = JsonUtils.getString(obj, COMP_KEY);

		t2_logo = JsonUtils.getString(obj, T2_LOGO);
		match_t2_logo = JsonUtils.getString(obj, MATCH_T2_LOGO);
		t1_logo = JsonUtils.getString(obj, T1_LOGO);
		match_t1_logo = JsonUtils.getString(obj, MATCH_T1_LOGO);

		match_time = JsonUtils.getString(obj, MATCH_TIME);
		match_date = JsonUtils.getString(obj, MATCH_DATE);
		match_day = JsonUtils.getString(obj, MATCH_DAY);

		match_t1_name = JsonUtils.getString(obj, MATCH_T1_NAME);
		match_t2_name = JsonUtils.getString(obj, MATCH_T2_NAME);
		match_statut = JsonUtils.getString(obj, MATCH_STATUT);
		match_season = JsonUtils.getString(obj, MATCH_SEASON);

		match_stade_name = JsonUtils.getString(obj, MATCH_STADE_NAME);
		match_stade_id = JsonUtils.getLong(obj, MATCH_STADE_ID);
		match_affluence = JsonUtils.getString(obj, MATCH_AFFLUENCE);
		match_diffuseur = JsonUtils.getString(obj, MATCH_DIFFUSEUR);
		match_diffuseur2 = JsonUtils.getString(obj, MATCH_DIFFUSEUR2);
		match_diffuseur3 = JsonUtils.getString(obj, MATCH_DIFFUSEUR3);
		match_resume_video = JsonUtils.getString(obj, MATCH_RESUME_VIDEO);

		match_logo_diffuseur = JsonUtils.getString(obj, MATCH_LOGO_DIFFUSEUR);
		match_logo_diffuseur2 = JsonUtils.getString(obj, MATCH_LOGO_DIFFUSEUR2);
		match_logo_diffuseur3 = JsonUtils.getString(obj, MATCH_LOGO_DIFFUSEUR3);

		comp_name = JsonUtils.getString(obj, COMP_NAME);
		match_period = JsonUtils.getString(obj, MATCH_PERIOD);
		match_prolongations = JsonUtils.getInt(obj, MATCH_PROLONGATIONS);
		match_minute_interruption = JsonUtils.getInt(obj, MATCH_MINUTE_INTERRUPTION);
		match_heure_debut = JsonUtils.getString(obj, MATCH_HEURE_DEBUT);

		match_card_nb = JsonUtils.getInt(obj, MATCH_CARD_NB);
		match_card_player_name = JsonUtils.getString(obj, MATCH_CARD_PLAYER_NAME);
		match_card_type = JsonUtils.getString(obj, MATCH_CARD_TYPE);
		match_card_last_min = JsonUtils.getInt(obj, MATCH_CARD_LAST_MIN);

		match_goal_player_name = JsonUtils.getString(obj, MATCH_GOAL_PLAYER_NAME);
		match_goal_last_min = JsonUtils.getInt(obj, MATCH_GOAL_LAST_MIN);

		match_compo_sent = JsonUtils.getInt(obj, MATCH_COMPO_SENT);
		match_compo_t1 = JsonUtils.getInt(obj, MATCH_COMPO_T1);
		match_compo_t2 = JsonUtils.getInt(obj, MATCH_COMPO_T2);

		match_timestamp = JsonUtils.getLong(obj, MATCH_TIMESTAMP);
		match_timestamp_day = JsonUtils.getLong(obj, MATCH_TIMESTAMP_DAY);
		match_t1_id = JsonUtils.getLong(obj, MATCH_T1_ID);
		match_t2_id = JsonUtils.getLong(obj, MATCH_T2_ID);
		match_canal_diffuseur = JsonUtils.getInt(obj, MATCH_CANAL_DIFFUSEUR);

		match_s1 = JsonUtils.getInt(obj, MATCH_S1);
		match_s2 = JsonUtils.getInt(obj, MATCH_S2);
		match_s1_halftime = JsonUtils.getInt(obj, MATCH_S1_HALFTIME);
		match_s2_halftime = JsonUtils.getInt(obj, MATCH_S2_HALFTIME);
		match_s1_penalty = JsonUtils.getString(obj, MATCH_S1_PENALTY);
		match_s2_penalty = JsonUtils.getString(obj, MATCH_S2_PENALTY);
        match_order = JsonUtils.getInt(obj, MATCH_ORDER);
        match_is_click = JsonUtils.getInt(obj, MATCH_IS_CLICK);
        match_update = JsonUtils.getInt(obj, MATCH_UPDATE);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, which is not declaration order.
	 * A Parcel carries no field names, so one read out of step shifts every later value and can
	 * mix types, such as an int read where a String was written. Any new field must be added at
	 * the same position in both methods.
	 */
	public Calendar(Parcel source) {
		t2_logo = source.readString();
		match_card_nb = source.readInt();
		match_goal_player_name = source.readString();
		match_date = source.readString();
		match_diffuseur2 = source.readString();
		match_diffuseur3 = source.readString();
		comp_key = source.readString();
		match_affluence = source.readString();
		match_id_fff = source.readLong();
		match_minute_interruption = source.readInt();
		match_heure_debut = source.readString();
		match_s1_halftime = source.readInt();
		match_s2_penalty = source.readString();
		match_s1 = source.readInt();
        match_update = source.readInt();
		match_s2 = source.readInt();
		match_logo_diffuseur = source.readString();
		match_card_player_name = source.readString();
		match_t1_id = source.readLong();
		match_s1_penalty = source.readString();
		match_compo_sent = source.readInt();
		match_timestamp = source.readLong();
		match_s2_halftime = source.readInt();
		match_statut = source.readString();
        match_order = source.readInt();
		match_diffuseur = source.readString();
		match_stade_id = source.readLong();
		match_day = source.readString();
		match_t1_logo = source.readString();
		match_goal_last_min = source.readInt();
		fk_comp_id = source.readLong();
		match_canal_diffuseur = source.readInt();
		match_prolongations = source.readInt();
		comp_name = source.readString();
		match_t1_name = source.readString();
		match_timestamp_day = source.readLong();
		match_t2_id = source.readLong();
		match_t2_name = source.readString();
		match_card_type = source.readString();
		match_stade_name = source.readString();
		match_compo_t1 = source.readInt();
		match_resume_video = source.readString();
		match_time = source.readString();
		match_compo_t2 = source.readInt();
		match_card_last_min = source.readInt();
		match_t2_logo = source.readString();
		match_logo_diffuseur2 = source.readString();
		match_period = source.readString();
		match_logo_diffuseur3 = source.readString();
        match_is_click = source.readInt();
		t1_logo = source.readString();
		match_season = source.readString();
		// Only a byte equal to 1 becomes true; any other value reads as false, which matches the
		// 1/0 encoding used in writeToParcel.
		isRegistered = source.readByte() == 1;
		isLoading = source.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(t2_logo);
		dest.writeInt(match_card_nb);
		dest.writeString(match_goal_player_name);
		dest.writeString(match_date);
		dest.writeString(match_diffuseur2);
		dest.writeString(match_diffuseur3);
		dest.writeString(comp_key);
		dest.writeString(match_affluence);
		dest.writeLong(match_id_fff);
		dest.writeInt(match_minute_interruption);
		dest.writeString(match_heure_debut);
		dest.writeInt(match_s1_halftime);
		dest.writeString(match_s2_penalty);
		dest.writeInt(match_s1);
        dest.writeInt(match_update);
		dest.writeInt(match_s2);
		dest.writeString(match_logo_diffuseur);
		dest.writeString(match_card_player_name);
		dest.writeLong(match_t1_id);
		dest.writeString(match_s1_penalty);
		dest.writeInt(match_compo_sent);
		dest.writeLong(match_timestamp);
		dest.writeInt(match_s2_halftime);
		dest.writeString(match_statut);
        dest.writeInt(match_order);
		dest.writeString(match_diffuseur);
		dest.writeLong(match_stade_id);
		dest.writeString(match_day);
		dest.writeString(match_t1_logo);
		dest.writeInt(match_goal_last_min);
		dest.writeLong(fk_comp_id);
		dest.writeInt(match_canal_diffuseur);
		dest.writeInt(match_prolongations);
		dest.writeString(comp_name);
		dest.writeString(match_t1_name);
		dest.writeLong(match_timestamp_day);
		dest.writeLong(match_t2_id);
		dest.writeString(match_t2_name);
		dest.writeString(match_card_type);
		dest.writeString(match_stade_name);
		dest.writeInt(match_compo_t1);
		dest.writeString(match_resume_video);
		dest.writeString(match_time);
		dest.writeInt(match_compo_t2);
		dest.writeInt(match_card_last_min);
		dest.writeString(match_t2_logo);
		dest.writeString(match_logo_diffuseur2);
		dest.writeString(match_period);
		dest.writeString(match_logo_diffuseur3);
        dest.writeInt(match_is_click);
		dest.writeString(t1_logo);
		dest.writeString(match_season);
		dest.writeByte(isRegistered ? (byte) 1 : 0);
		dest.writeByte(isLoading ? (byte) 1 : 0);
	}

	/**
	 * Returns 0 because only primitives and strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static field by the exact name CREATOR when unparcelling.
	 * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
	 * of nulls.
	 */
	public static final Parcelable.Creator<Calendar> CREATOR = new Parcelable.Creator<Calendar>() {
		public Calendar createFromParcel(Parcel in) {
			return new Calendar(in);
		}

		public Calendar[] newArray(int size) {
			return new Calendar[size];
		}
	};

	/**
	 * On the first call, multiplies match_timestamp by 1000 to turn seconds into the milliseconds
	 * Date expects; for example, 1500000000 becomes 1500000000000 ms. Later calls return the same
	 * cached, mutable Date, so a caller that changes it changes what every later call sees. A
	 * timestamp of 0 gives the epoch.
	 */
	public Date getDate() {
		if (date == null) {
			date = new Date(match_timestamp * 1000);
		}
		return date;
	}

	/**
	 * Returns false only when match_timestamp equals match_timestamp_day, and true otherwise. For
	 * example, 1500003600 against 1500000000 gives true, while equal values, including both being
	 * 0, give false.
	 */
	public boolean IsThereHour() {
		if (match_timestamp == match_timestamp_day) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The check compares the decimal text of match_t1_id, which matches exactly when the id equals
	 * 553251. The values returned are match_t1_logo and match_t2_logo, not t1_logo or t2_logo.
	 */
	public String getLogoUrl() {
		// when team 1 has id 553251, team 2's logo is shown instead
		if (Long.toString(match_t1_id).equals("553251"))
			return match_t2_logo;
		return match_t1_logo;
	}
}
