/*
 * Holds one match record as immutable public fields and moves it between three forms: a JSON
 * object read key by key, an Android Parcel used to pass the record between components, and a
 * fixed sample built from a date string alone. The JSON key constants pair one to one with the
 * fields. The Parcel constructor and writeToParcel must list the fields in the same order and with
 * the same read and write types. ResultsCreator, exposed as CREATOR, rebuilds instances from a
 * Parcel. getUnixDate turns the day/month/year text in match_date into epoch milliseconds.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class Results implements Parcelable {
    
    /**
     * JSON key names used only by the JSON constructor. Each constant pairs with the field of the
     * same lower-case name, so a renamed server key means editing only its constant here.
     */
    private static final String MATCH_CARD_NB = "match_card_nb";
    private static final String MATCH_S2_HALFTIME = "match_s2_halftime";
    private static final String MATCH_CARD_PLAYER_NAME = "match_card_player_name";
    private static final String FK_COMP_ID = "fk_comp_id";
    private static final String MATCH_CARD_LAST_MIN = "match_card_last_min";
    private static final String MATCH_CARD_TYPE = "match_card_type";
    private static final String MATCH_GOAL_LAST_MIN = "match_goal_last_min";
    private static final String MATCH_S1 = "match_s1";
    private static final String COMP_NAME = "comp_name";
    private static final String MATCH_AFFLUENCE = "match_affluence";
    private static final String T1_LOGO = "t1_logo";
    private static final String MATCH_COMPO_SENT = "match_compo_sent";
    private static final String MATCH_S2 = "match_s2";
    private static final String MATCH_PROLONGATIONS = "match_prolongations";
    private static final String MATCH_CANAL_DIFFUSEUR = "match_canal_diffuseur";
    private static final String MATCH_DATE = "match_date";
    private static final String MATCH_DIFFUSEUR = "match_diffuseur";
    private static final String MATCH_ID_FFF = "match_id_fff";
    private static final String MATCH_DAY = "match_day";
    private static final String MATCH_S1_PENALTY = "match_s1_penalty";
    private static final String MATCH_ORDER = "match_order";
    private static final String MATCH_TIMESTAMP_DAY = "match_timestamp_day";
    private static final String MATCH_T2_LOGO = "match_t2_logo";
    private static final String MATCH_HEURE_DEBUT = "match_heure_debut";
    private static final String MATCH_STADE_ID = "match_stade_id";
    private static final String MATCH_TIMESTAMP = "match_timestamp";
    private static final String MATCH_MINUTE_INTERRUPTION = "match_minute_interruption";
    private static final String MATCH_RESUME_VIDEO = "match_resume_video";
    private static final String MATCH_SEASON = "match_season";
    private static final String MATCH_S1_HALFTIME = "match_s1_halftime";
    private static final String MATCH_STATUT = "match_statut";
    private static final String COMP_KEY = "comp_key";
    private static final String MATCH_PERIOD = "match_period";
    private static final String MATCH_STADE_NAME = "match_stade_name";
    private static final String MATCH_S2_PENALTY = "match_s2_penalty";
    private static final String MATCH_TIME = "match_time";
    private static final String MATCH_UPDATE = "match_update";
    private static final String MATCH_LOGO_DIFFUSEUR = "match_logo_diffuseur";
    private static final String MATCH_T1_ID = "match_t1_id";
    private static final String MATCH_T2_ID = "match_t2_id";
    private static final String MATCH_IS_CLICK = "match_is_click";
    private static final String MATCH_T1_NAME = "match_t1_name";
    private static final String MATCH_T2_NAME = "match_t2_name";
    private static final String MATCH_COMPO_T1 = "match_compo_t1";
    private static final String T2_LOGO = "t2_logo";
    private static final String MATCH_T1_LOGO = "match_t1_logo";
    private static final String MATCH_COMPO_T2 = "match_compo_t2";

    /**
     * The Parcelable contract needs this public static field named CREATOR. It hands Parcel
     * decoding to ResultsCreator, which calls the Parcel constructor below.
     */
    public final static Parcelable.Creator<Results> CREATOR = new ResultsCreator();
    /**
     * Every field is public and final, so each of the three constructors must assign all of them
     * exactly once, and an instance never changes afterwards. Ids and timestamps are long; scores,
     * minutes and flags are int; penalty scores and most text are String. A type change here must
     * be mirrored in the JSON getter, the Parcel read and the Parcel write for that field.
     */
    public final String t2_logo;
    public final int match_card_nb;
    public final String match_day;
    public final String match_date;
    public final String match_t1_logo;
    public final int match_goal_last_min;
    public final long fk_comp_id;
    public final int match_canal_diffuseur;
    public final int match_prolongations;
    public final String comp_name;
    public final String comp_key;
    public final String match_affluence;
    public final String match_t1_name;
    public final int match_minute_interruption;
    public final long match_id_fff;
    public final long match_timestamp_day;
    public final String match_heure_debut;
    public final long match_t2_id;
    public final String match_t2_name;
    public final String match_card_type;
    public final int match_s1_halftime;
    public final String match_s2_penalty;
    public final String match_stade_name;
    public final String match_resume_video;
    public final int match_update;
    public final int match_compo_t1;
    public final int match_s1;
    public final String match_card_player_name;
    public final int match_compo_t2;
    public final String match_time;
    public final String match_logo_diffuseur;
    public final int match_s2;
    public final int match_card_last_min;
    public final long match_t1_id;
    public final String match_t2_logo;
    public final String match_s1_penalty;
    public final String match_period;
    public final int match_compo_sent;
    public final long match_timestamp;
    public final int match_s2_halftime;
    public final String t1_logo;
    public final int match_is_click;
    public final String match_statut;
    public final int match_order;
    public final String match_season;
    public final String match_diffuseur;
    public final long match_stade_id;
    
    /**
     * Reads each field from the given object with the JsonUtils getter that matches the field's
     * type: getString, getInt or getLong. Assignment order does not matter here, because each
     * value is looked up by its key name rather than by position.
     */
    public Results(JSONObject itemJson) {
        t2_logo = JsonUtils.getString(itemJson, T2_LOGO);
        match_card_nb = JsonUtils.getInt(itemJson, MATCH_CARD_NB);
        match_day = JsonUtils.getString(itemJson, MATCH_DAY);
        match_date = JsonUtils.getString(itemJson, MATCH_DATE);
        match_t1_logo = JsonUtils.getString(itemJson, MATCH_T1_LOGO);
        match_goal_last_min = JsonUtils.getInt(itemJson, MATCH_GOAL_LAST_MIN);
        fk_comp_id = JsonUtils.getLong(itemJson, FK_COMP_ID);
        match_canal_diffuseur = JsonUtils.getInt(itemJson, MATCH_CANAL_DIFFUSEUR);
        match_prolongations = JsonUtils.getInt(itemJson, MATCH_PROLONGATIONS);
        comp_name = JsonUtils.getString(itemJson, COMP_NAME);
        comp_key = JsonUtils.getString(itemJson, COMP_KEY);
        match_affluence = JsonUtils.getString(itemJson, MATCH_AFFLUENCE);
        match_t1_name = JsonUtils.getString(itemJson, MATCH_T1_NAME);
        match_minute_interruption = JsonUtils.getInt(itemJson, MATCH_MINUTE_INTERRUPTION);
        match_id_fff = JsonUtils.getLong(itemJson, MATCH_ID_FFF);
        match_timestamp_day = JsonUtils.getLong(itemJson, MATCH_TIMESTAMP_DAY);
        match_heure_debut = JsonUtils.getString(itemJson, MATCH_HEURE_DEBUT);
        match_t2_id = JsonUtils.getLong(itemJson, MATCH_T2_ID);
        match_t2_name = JsonUtils.getString(itemJson, MATCH_T2_NAME);
        match_card_type = JsonUtils.getString(itemJson, MATCH_CARD_TYPE);
        match_s1_halftime = JsonUtils.getInt(itemJson, MATCH_S1_HALFTIME);
        match_s2_penalty = JsonUtils.getString(itemJson, MATCH_S2_PENALTY);
        match_stade_name = JsonUtils.getString(itemJson, MATCH_STADE_NAME);
        match_resume_video = JsonUtils.getString(itemJson, MATCH_RESUME_VIDEO);
        match_update = JsonUtils.getInt(itemJson, MATCH_UPDATE);
        match_compo_t1 = JsonUtils.getInt(itemJson, MATCH_COMPO_T1);
        match_s1 = JsonUtils.getInt(itemJson, MATCH_S1);
        match_card_player_name = JsonUtils.getString(itemJson, MATCH_CARD_PLAYER_NAME);
        match_compo_t2 = JsonUtils.getInt(itemJson, MATCH_COMPO_T2);
        match_time = JsonUtils.getString(itemJson, MATCH_TIME);
        match_logo_diffuseur = JsonUtils.getString(itemJson, MATCH_LOGO_DIFFUSEUR);
        match_s2 = JsonUtils.getInt(itemJson, MATCH_S2);
        match_card_last_min = JsonUtils.getInt(itemJson, MATCH_CARD_LAST_MIN);
        match_t1_id = JsonUtils.getLong(itemJson, MATCH_T1_ID);
        match_t2_logo = JsonUtils.getString(itemJson, MATCH_T2_LOGO);
        match_s1_penalty = JsonUtils.getString(itemJson, MATCH_S1_PENALTY);
        match_period = JsonUtils.getString(itemJson, MATCH_PERIOD);
        match_compo_sent = JsonUtils.getInt(itemJson, MATCH_COMPO_SENT);
        match_timestamp = JsonUtils.getLong(itemJson, MATCH_TIMESTAMP);
        match_s2_halftime = JsonUtils.getInt(itemJson, MATCH_S2_HALFTIME);
        t1_logo = JsonUtils.getString(itemJson, T1_LOGO);
        match_is_click = JsonUtils.getInt(itemJson, MATCH_IS_CLICK);
        match_statut = JsonUtils.getString(itemJson, MATCH_STATUT);
        match_order = JsonUtils.getInt(itemJson, MATCH_ORDER);
        match_season = JsonUtils.getString(itemJson, MATCH_SEASON);
        match_diffuseur = JsonUtils.getString(itemJson, MATCH_DIFFUSEUR);
        match_stade_id = JsonUtils.getLong(itemJson, MATCH_STADE_ID);
    }

    /**
     * Builds a fixed sample match in which only match_date comes from the argument. Both team
     * names, the logo URLs, the stadium name, the round label J38 and the time 11:20 are
     * constants, every number is zero, and the remaining text is empty. Each team's logo URL is
     * repeated in both its t-logo and match_t-logo fields. Since the date is the only input,
     * getUnixDate on such an instance reflects dateStr directly.
     */
    public Results(String dateStr) {
        t2_logo = "http://static.lfp.fr/images/photos/clubs/logo/grand/500024.png";
        match_card_nb = 0;
        match_day = "J38";
        match_date = dateStr;
        match_t1_logo = "http://static.lfp.fr/images/photos/clubs/logo/grand/553251.png";
        match_goal_last_min = 0;
        fk_comp_id = 0l;
        match_canal_diffuseur = 0;
        match_prolongations = 0;
        comp_name = "";
        comp_key = "";
        match_affluence = "";
        match_t1_name = "Evian TG FC";
        match_minute_interruption = 0;
        match_id_fff = 0l;
        match_timestamp_day = 0l;
        match_heure_debut = "";
        match_t2_id = 0l;
        match_t2_name = "Stade Brestois 29";
        match_card_type = "";
        match_s1_halftime = 0;
        match_s2_penalty = "";
        match_stade_name = "Stade Paris bercy";
        match_resume_video = "";
        match_update = 0;
        match_compo_t1 = 0;
        match_s1 = 0;
        match_card_player_name = "";
        match_compo_t2 = 0;
        match_time = "11:20";
        match_logo_diffuseur = "";
        match_s2 = 0;
        match_card_last_min = 0;
        match_t1_id = 0l;
        match_t2_logo = "http://static.lfp.fr/images/photos/clubs/logo/grand/500024.png";
        match_s1_penalty = "";
        match_period = "";
        match_compo_sent = 0;
        match_timestamp = 0l;
        match_s2_halftime = 0;
        t1_logo = "http://static.lfp.fr/images/photos/clubs/logo/grand/553251.png";
        match_is_click = 0;
        match_statut = "";
        match_order = 0;
        match_season = "";
        match_diffuseur = "";
        match_stade_id = 0l;
    }

    /**
     * Parses match_date as day/month/year in the default locale and time zone and returns that
     * day's midnight in milliseconds since the epoch. For example, "15/03/2014" gives the start of
     * 15 March 2014 local time. Text that does not match raises ParseException, which is
     * swallowed, so the method returns 0 for an unparseable date.
     */
    public long getUnixDate() {

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. With three y letters the year is read as written, so "2014" stays 2014. Default
        // lenient parsing rolls out-of-range parts forward: "32/01/2014" becomes 1 February 2014.
        final SimpleDateFormat calendarFormatter = new SimpleDateFormat("dd/MM/yyy", Locale.getDefault());
        long unixDate = 0l;
        try {
            // parse starts at the beginning of the string and ignores trailing text, so
            // "15/03/2014 20:00" still yields midnight of 15 March.
            unixDate = calendarFormatter.parse(match_date).getTime();
        } catch (ParseException e) {
        }
        return unixDate;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Each read must match the write
     * at the same position in both order and type: readString for writeString, readInt for
     * writeInt, readLong for writeLong. Otherwise this field and every later one is read from the
     * wrong bytes.
     */
    public Results(Parcel in) {
        t2_logo = in.readString();
        match_card_nb = in.readInt();
        match_day = in.readString();
        match_date = in.readString();
        match_t1_logo = in.readString();
        match_goal_last_min = in.readInt();
        fk_comp_id = in.readLong();
        match_canal_diffuseur = in.readInt();
        match_prolongations = in.readInt();
        comp_name = in.readString();
        comp_key = in.readString();
        match_affluence = in.readString();
        match_t1_name = in.readString();
        match_minute_interruption = in.readInt();
        match_id_fff = in.readLong();
        match_timestamp_day = in.readLong();
        match_heure_debut = in.readString();
        match_t2_id = in.readLong();
        match_t2_name = in.readString();
        match_card_type = in.readString();
        match_s1_halftime = in.readInt();
        match_s2_penalty = in.readString();
        match_stade_name = in.readString();
        match_resume_video = in.readString();
        match_update = in.readInt();
        match_compo_t1 = in.readInt();
        match_s1 = in.readInt();
        match_card_player_name = in.readString();
        match_compo_t2 = in.readInt();
        match_time = in.readString();
        match_logo_diffuseur = in.readString();
        match_s2 = in.readInt();
        match_card_last_min = in.readInt();
        match_t1_id = in.readLong();
        match_t2_logo = in.readString();
        match_s1_penalty = in.readString();
        match_period = in.readString();
        match_compo_sent = in.readInt();
        match_timestamp = in.readLong();
        match_s2_halftime = in.readInt();
        t1_logo = in.readString();
        match_is_click = in.readInt();
        match_statut = in.readString();
        match_order = in.readInt();
        match_season = in.readString();
        match_diffuseur = in.readString();
        match_stade_id = in.readLong();
    }

    /**
     * No file descriptors are written into the Parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same sequence the Parcel constructor reads them, and the flags
     * argument is not consulted. A new field must be added at matching positions in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(t2_logo);
        dest.writeInt(match_card_nb);
        dest.writeString(match_day);
        dest.writeString(match_date);
        dest.writeString(match_t1_logo);
        dest.writeInt(match_goal_last_min);
        dest.writeLong(fk_comp_id);
        dest.writeInt(match_canal_diffuseur);
        dest.writeInt(match_prolongations);
        dest.writeString(comp_name);
        dest.writeString(comp_key);
        dest.writeString(match_affluence);
        dest.writeString(match_t1_name);
        dest.writeInt(match_minute_interruption);
        dest.writeLong(match_id_fff);
        dest.writeLong(match_timestamp_day);
        dest.writeString(match_heure_debut);
        dest.writeLong(match_t2_id);
        dest.writeString(match_t2_name);
        dest.writeString(match_card_type);
        dest.writeInt(match_s1_halftime);
        dest.writeString(match_s2_penalty);
        dest.writeString(match_stade_name);
        dest.writeString(match_resume_video);
        dest.writeInt(match_update);
        dest.writeInt(match_compo_t1);
        dest.writeInt(match_s1);
        dest.writeString(match_card_player_name);
        dest.writeInt(match_compo_t2);
        dest.writeString(match_time);
        dest.writeString(match_logo_diffuseur);
        dest.writeInt(match_s2);
        dest.writeInt(match_card_last_min);
        dest.writeLong(match_t1_id);
        dest.writeString(match_t2_logo);
        dest.writeString(match_s1_penalty);
        dest.writeString(match_period);
        dest.writeInt(match_compo_sent);
        dest.writeLong(match_timestamp);
        dest.writeInt(match_s2_halftime);
        dest.writeString(t1_logo);
        dest.writeInt(match_is_click);
        dest.writeString(match_statut);
        dest.writeInt(match_order);
        dest.writeString(match_season);
        dest.writeString(match_diffuseur);
        dest.writeLong(match_stade_id);
    }

    /**
     * Returns false for every instance, whatever the match fields hold.
     */
    public boolean isPreMatch() {
        return false;
    }
}
