/*
 * Holds one match record read from a flat JSON object and makes it Parcelable for passing between
 * Android components. The record covers teams, scores, cards, goals, stadium, broadcasters and
 * competition. The JSON constructor copies each final field from its key and sets match_status to
 * an empty string. writeToParcel flattens every field, match_status included, in a fixed order
 * that differs from the declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. match_status is the only non-final field, so other code
 * may change it after construction, and the changed value survives parceling.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class PrevNextMatch implements Parcelable {

	/**
	 * JSON keys for the JSON constructor. Some names come in two spellings, e.g. T1_LOGO "t1_logo"
	 * and MATCH_T1_LOGO "match_t1_logo", and each feeds its own separate field.
	 */
	private static final String MATCH_TIME = "match_time";
	private static final String MATCH_STADE_NAME = "match_stade_name";
	private static final String MATCH_T1_LOGO = "match_t1_logo";
	private static final String T2_LOGO = "t2_logo";
	private static final String MATCH_CARD_NB = "match_card_nb";
	private static final String MATCH_GOAL_PLAYER_NAME = "match_goal_player_name";
	private static final String MATCH_DATE = "match_date";
	private static final String MATCH_DIFFUSEUR2 = "match_diffuseur2";
	private static final String MATCH_DIFFUSEUR3 = "match_diffuseur3";
	private static final String MATCH_AFFLUENCE = "match_affluence";
	private static final String COMP_KEY = "comp_key";
	private static final String MATCH_ID_FFF = "match_id_fff";
	private static final String MATCH_MINUTE_INTERRUPTION = "match_minute_interruption";
	private static final String MATCH_HEURE_DEBUT = "match_heure_debut";
	private static final String MATCH_S1_HALFTIME = "match_s1_halftime";
	private static final String MATCH_S2_PENALTY = "match_s2_penalty";
	private static final String MATCH_S1 = "match_s1";
	private static final String MATCH_UPDATE = "match_update";
	private static final String MATCH_S2 = "match_s2";
	private static final String MATCH_LOGO_DIFFUSEUR = "match_logo_diffuseur";
	private static final String MATCH_CARD_PLAYER_NAME = "match_card_player_name";
	private static final String MATCH_T1_ID = "match_t1_id";
	private static final String MATCH_S1_PENALTY = "match_s1_penalty";
	private static final String MATCH_COMPO_SENT = "match_compo_sent";
	private static final String MATCH_TIMESTAMP = "match_timestamp";
	private static final String MATCH_TIMESTAMP_DAY = "match_timestamp_day";
	private static final String MATCH_S2_HALFTIME = "match_s2_halftime";
	private static final String MATCH_STATUS = "match_status";
	private static final String MATCH_STATUT = "match_statut";
	private static final String MATCH_ORDER = "match_order";
	private static final String MATCH_DIFFUSEUR = "match_diffuseur";
	private static final String MATCH_STADE_ID = "match_stade_id";
	private static final String MATCH_DAY = "match_day";
	private static final String MATCH_GOAL_LAST_MIN = "match_goal_last_min";
	private static final String FK_COMP_ID = "fk_comp_id";
	private static final String MATCH_CANAL_DIFFUSEUR = "match_canal_diffuseur";
	private static final String MATCH_PROLONGATIONS = "match_prolongations";
	private static final String COMP_NAME = "comp_name";
	private static final String MATCH_T1_NAME = "match_t1_name";
	private static final String MATCH_T2_ID = "match_t2_id";
	private static final String MATCH_T2_NAME = "match_t2_name";
	private static final String MATCH_CARD_TYPE = "match_card_type";
	private static final String MATCH_COMPO_T1 = "match_compo_t1";
	private static final String MATCH_RESUME_VIDEO = "match_resume_video";
	private static final String MATCH_COMPO_T2 = "match_compo_t2";
	private static final String MATCH_CARD_LAST_MIN = "match_card_last_min";
	private static final String MATCH_T2_LOGO = "match_t2_logo";
	private static final String MATCH_LOGO_DIFFUSEUR2 = "match_logo_diffuseur2";
	private static final String MATCH_PERIOD = "match_period";
	private static final String MATCH_LOGO_DIFFUSEUR3 = "match_logo_diffuseur3";
	private static final String T1_LOGO = "t1_logo";
	private static final String MATCH_IS_CLICK = "match_is_click";
	private static final String MATCH_SEASON = "match_season";

	/**
	 * Values are stored as the JSON gives them. Strings go through JsonUtils.getString with no
	 * HTML decoding, unlike the title and excerpt in News.
	 */
	public final String t2_logo;
	/**
	 * Card and goal details are single scalar values per match, each read from its own key: a
	 * count, a type, a player name and a last minute. None of them is a list.
	 */
	public final int match_card_nb;
	public final String match_goal_player_name;
	public final String match_date;
	public final String match_diffuseur2;
	public final String match_diffuseur3;
	public final int match_affluence;
	public final String comp_key;
	/**
	 * Identifiers are longs: match_id_fff, match_t1_id, match_t2_id, match_stade_id and fk_comp_id
	 * are read with getLong and parceled with writeLong and readLong.
	 */
	public final long match_id_fff;
	public final int match_minute_interruption;
	public final String match_heure_debut;
	/**
	 * Regular and halftime scores are ints, while the penalty scores match_s1_penalty and
	 * match_s2_penalty are strings, so they can hold an empty or non-numeric value.
	 */
	public final int match_s1_halftime;
	public final String match_s2_penalty;
	public final int match_s1;
	public final int match_update;
	public final int match_s2;
	public final String match_logo_diffuseur;
	public final String match_card_player_name;
	public final long match_t1_id;
	public final String match_s1_penalty;
	public final int match_compo_sent;
	public final long match_timestamp;
	public final long match_timestamp_day;
	public final int match_s2_halftime;
	/**
	 * The one mutable field. The JSON constructor sets it to "", and writeToParcel writes it last,
	 * so a value assigned later by other code is kept across parceling.
	 */
	public String match_status;
	public final String match_statut;
	public final int match_order;
	public final String match_diffuseur;
	public final long match_stade_id;
	public final String match_day;
	public final int match_goal_last_min;
	public final long fk_comp_id;
	/**
	 * Broadcasters are three name strings and three logo strings with matching suffixes, plus
	 * match_canal_diffuseur as an int.
	 */
	public final int match_canal_diffuseur;
	public final int match_prolongations;
	public final String comp_name;
	public final String match_t1_name;
	public final long match_t2_id;
	public final String match_t2_name;
	public final String match_card_type;
	public final int match_compo_t1;
	public final String match_resume_video;
	public final String match_time;
	public final int match_compo_t2;
	public final int match_card_last_min;
	public final String match_t2_logo;
	public final String match_logo_diffuseur2;
	public final String match_period;
	public final String match_logo_diffuseur3;
	public final String t1_logo;
	public final String match_stade_name;
	public final String match_t1_logo;
	public final int match_is_click;
	public final String match_season;

	/**
	 * Assigns each final field from its JSON key. The order here differs from the field
	 * declarations, which does not matter because each assignment stands alone.
	 */
	public PrevNextMatch(JSONObject jsonObject) {
		super();

		this.t2_logo = JsonUtils.getString(jsonObject, T2_LOGO);
		this.match_card_nb = JsonUtils.getInt(jsonObject, MATCH_CARD_NB);
		this.match_goal_player_name = JsonUtils.getString(jsonObject, MATCH_GOAL_PLAYER_NAME);
		this.match_date = JsonUtils.getString(jsonObject, MATCH_DATE);
		this.match_diffuseur2 = JsonUtils.getString(jsonObject, MATCH_DIFFUSEUR2);
		this.match_diffuseur3 = JsonUtils.getString(jsonObject, MATCH_DIFFUSEUR3);
		this.match_affluence = JsonUtils.getInt(jsonObject, MATCH_AFFLUENCE);
		this.comp_key = JsonUtils.getString(jsonObject, COMP_KEY);
		this.match_id_fff = JsonUtils.getLong(jsonObject, MATCH_ID_FFF);
		this.match_minute_interruption = JsonUtils.getInt(jsonObject,
				MATCH_MINUTE_INTERRUPTION);
		this.match_heure_debut = JsonUtils.getString(jsonObject, MATCH_HEURE_DEBUT);
		this.match_s1_halftime = JsonUtils.getInt(jsonObject, MATCH_S1_HALFTIME);
		this.match_s2_penalty = JsonUtils.getString(jsonObject, MATCH_S2_PENALTY);
		this.match_s1 = JsonUtils.getInt(jsonObject, MATCH_S1);
		this.match_update = JsonUtils.getInt(jsonObject, MATCH_UPDATE);
		this.match_s2 = JsonUtils.getInt(jsonObject, MATCH_S2);
		this.match_logo_diffuseur = JsonUtils.getString(jsonObject, MATCH_LOGO_DIFFUSEUR);
		this.match_card_player_name = JsonUtils.getString(jsonObject, MATCH_CARD_PLAYER_NAME);
		this.match_t1_id = JsonUtils.getLong(jsonObject, MATCH_T1_ID);
		this.match_s1_penalty = JsonUtils.getString(jsonObject, MATCH_S1_PENALTY);
		this.match_compo_sent = JsonUtils.getInt(jsonObject, MATCH_COMPO_SENT);
		this.match_timestamp = JsonUtils.getInt(jsonObject, MATCH_TIMESTAMP);
		this.match_s2_halftime = JsonUtils.getInt(jsonObject, MATCH_S2_HALFTIME);
		// match_statut is read from the JSON; match_status, despite the similar name, is a
		// separate field that is not.
		this.match_statut = JsonUtils.getString(jsonObject, MATCH_STATUT);
		// match_status starts as an empty string rather than null, so code reading it right after
		// construction can call string methods on it.
		this.match_status = "";
		this.match_order = JsonUtils.getInt(jsonObject, MATCH_ORDER);
		this.match_diffuseur = JsonUtils.getString(jsonObject, MATCH_DIFFUSEUR);
		this.match_stade_id = JsonUtils.getLong(jsonObject, MATCH_STADE_ID);
		this.match_day = JsonUtils.getString(jsonObject, MATCH_DAY);
		this.match_t1_logo = JsonUtils.getString(jsonObject, MATCH_T1_LOGO);
		this.match_goal_last_min = JsonUtils.getInt(jsonObject, MATCH_GOAL_LAST_MIN);
		this.fk_comp_id = JsonUtils.getLong(jsonObject, FK_COMP_ID);
		this.match_canal_diffuseur = JsonUtils.getInt(jsonObject, MATCH_CANAL_DIFFUSEUR);
		this.match_prolongations = JsonUtils.getInt(jsonObject, MATCH_PROLONGATIONS);
		this.comp_name = JsonUtils.getString(jsonObject, COMP_NAME);
		this.match_t1_name = JsonUtils.getString(jsonObject, MATCH_T1_NAME);
		this.match_timestamp_day = JsonUtils.getInt(jsonObject, MATCH_TIMESTAMP_DAY);
		this.match_t2_id = JsonUtils.getLong(jsonObject, MATCH_T2_ID);
		this.match_t2_name = JsonUtils.getString(jsonObject, MATCH_T2_NAME);
		this.match_card_type = JsonUtils.getString(jsonObject, MATCH_CARD_TYPE);
		this.match_stade_name = JsonUtils.getString(jsonObject, MATCH_STADE_NAME);
		this.match_compo_t1 = JsonUtils.getInt(jsonObject, MATCH_COMPO_T1);
		this.match_resume_video = JsonUtils.getString(jsonObject, MATCH_RESUME_VIDEO);
		this.match_time = JsonUtils.getString(jsonObject, MATCH_TIME);
		this.match_compo_t2 = JsonUtils.getInt(jsonObject, MATCH_COMPO_T2);
		this.match_card_last_min = JsonUtils.getInt(jsonObject, MATCH_CARD_LAST_MIN);
		this.match_t2_logo = JsonUtils.getString(jsonObject, MATCH_T2_LOGO);
		this.match_logo_diffuseur2 = JsonUtils.getString(jsonObject, MATCH_LOGO_DIFFUSEUR2);
		this.match_period = JsonUtils.getString(jsonObject, MATCH_PERIOD);
		this.match_logo_diffuseur3 = JsonUtils.getString(jsonObject, MATCH_LOGO_DIFFUSEUR3);
		this.t1_logo = JsonUtils.getString(jsonObject, T1_LOGO);
		this.match_is_click = JsonUtils.getInt(jsonObject, MATCH_IS_CLICK);
		this.match_season = JsonUtils.getString(jsonObject, MATCH_SEASON);
	}

	/**
	 * Reads the fields in the exact sequence and types that writeToParcel writes. A Parcel stores
	 * no field names, so reading a long where an int was written, or skipping one read, would
	 * misplace every value after it.
	 */
	public PrevNextMatch(Parcel parcel) {
		this.t2_logo = parcel.readString();
		this.match_card_nb = parcel.readInt();
		this.match_goal_player_name = parcel.readString();
		this.match_date = parcel.readString();
		this.match_diffuseur2 = parcel.readString();
		this.match_diffuseur3 = parcel.readString();
		this.match_affluence = parcel.readInt();
		this.comp_key = parcel.readString();
		// match_id_fff is the first long, after eight string and int values. It must stay a
		// readLong to match the writeLong in writeToParcel.
		this.match_id_fff = parcel.readLong();
		this.match_minute_interruption = parcel.readInt();
		this.match_heure_debut = parcel.readString();
		this.match_s1_halftime = parcel.readInt();
		this.match_s2_penalty = parcel.readString();
		this.match_s1 = parcel.readInt();
		this.match_update = parcel.readInt();
		this.match_s2 = parcel.readInt();
		this.match_logo_diffuseur = parcel.readString();
		this.match_card_player_name = parcel.readString();
		this.match_t1_id = parcel.readLong();
		this.match_s1_penalty = parcel.readString();
		this.match_compo_sent = parcel.readInt();
		// Read as a long because writeToParcel writes match_timestamp with writeLong;
		// match_timestamp_day follows the same pairing further down.
		this.match_timestamp = parcel.readLong();
		this.match_s2_halftime = parcel.readInt();
		this.match_statut = parcel.readString();
		this.match_order = parcel.readInt();
		this.match_diffuseur = parcel.readString();
		this.match_stade_id = parcel.readLong();
		this.match_day = parcel.readString();
		this.match_t1_logo = parcel.readString();
		this.match_goal_last_min = parcel.readInt();
		this.fk_comp_id = parcel.readLong();
		this.match_canal_diffuseur = parcel.readInt();
		this.match_prolongations = parcel.readInt();
		this.comp_name = parcel.readString();
		this.match_t1_name = parcel.readString();
		this.match_timestamp_day = parcel.readLong();
		this.match_t2_id = parcel.readLong();
		this.match_t2_name = parcel.readString();
		this.match_card_type = parcel.readString();
		this.match_stade_name = parcel.readString();
		this.match_compo_t1 = parcel.readInt();
		this.match_resume_video = parcel.readString();
		this.match_time = parcel.readString();
		this.match_compo_t2 = parcel.readInt();
		this.match_card_last_min = parcel.readInt();
		this.match_t2_logo = parcel.readString();
		this.match_logo_diffuseur2 = parcel.readString();
		this.match_period = parcel.readString();
		this.match_logo_diffuseur3 = parcel.readString();
		this.t1_logo = parcel.readString();
		this.match_is_click = parcel.readInt();
		this.match_season = parcel.readString();
		// match_status comes last, matching its position at the end of writeToParcel. A new field
		// has to be added at the same position in both methods.
		this.match_status = parcel.readString();
	}

	/**
	 * Returns 0 since the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order the Parcel constructor reads. The sequence follows the JSON
	 * constructor's assignments, except that match_status is moved to the end.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(t2_logo);
		out.writeInt(match_card_nb);
		out.writeString(match_goal_player_name);
		out.writeString(match_date);
		out.writeString(match_diffuseur2);
		out.writeString(match_diffuseur3);
		out.writeInt(match_affluence);
		out.writeString(comp_key);
		out.writeLong(match_id_fff);
		out.writeInt(match_minute_interruption);
		out.writeString(match_heure_debut);
		out.writeInt(match_s1_halftime);
		out.writeString(match_s2_penalty);
		out.writeInt(match_s1);
		out.writeInt(match_update);
		out.writeInt(match_s2);
		out.writeString(match_logo_diffuseur);
		out.writeString(match_card_player_name);
		out.writeLong(match_t1_id);
		out.writeString(match_s1_penalty);
		out.writeInt(match_compo_sent);
		out.writeLong(match_timestamp);
		out.writeInt(match_s2_halftime);
		out.writeString(match_statut);
		out.writeInt(match_order);
		out.writeString(match_diffuseur);
		out.writeLong(match_stade_id);
		out.writeString(match_day);
		out.writeString(match_t1_logo);
		out.writeInt(match_goal_last_min);
		out.writeLong(fk_comp_id);
		out.writeInt(match_canal_diffuseur);
		out.writeInt(match_prolongations);
		out.writeString(comp_name);
		out.writeString(match_t1_name);
		out.writeLong(match_timestamp_day);
		out.writeLong(match_t2_id);
		out.writeString(match_t2_name);
		out.writeString(match_card_type);
		out.writeString(match_stade_name);
		out.writeInt(match_compo_t1);
		out.writeString(match_resume_video);
		out.writeString(match_time);
		out.writeInt(match_compo_t2);
		out.writeInt(match_card_last_min);
		out.writeString(match_t2_logo);
		out.writeString(match_logo_diffuseur2);
		out.writeString(match_period);
		out.writeString(match_logo_diffuseur3);
		out.writeString(t1_logo);
		out.writeInt(match_is_click);
		out.writeString(match_season);
		// Writing match_status carries over whatever value it holds now, including one set after
		// construction.
		out.writeString(match_status);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild PrevNextMatch objects from a
	 * parcel and to create typed arrays for lists of them.
	 */
	public static final Parcelable.Creator<PrevNextMatch> CREATOR = new Parcelable.Creator<PrevNextMatch>() {
		// Delegates to the Parcel constructor, which reads from the parcel's current position
		// onward.
		public PrevNextMatch createFromParcel(Parcel parcel) {
			return new PrevNextMatch(parcel);
		}

		// Allocates an array of the requested size with null entries; the framework fills it when
		// unparceling an array of matches.
		public PrevNextMatch[] newArray(int size) {
			return new PrevNextMatch[size];
		}
	};
}
