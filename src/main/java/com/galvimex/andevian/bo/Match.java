/*
 * Turns one match record from either of two JSON feed layouts into an immutable, parcelable
 * object. Most fields are looked up under alternative keys, so both layouts fill the same fields.
 * The JSON constructor derives a millisecond start time with a fallback to the event day. It
 * reduces the feed's period string to one of three states, choosing the Opta or GSM mapping by
 * which period key is present. It also fills the competition name from a nested Comp object when
 * the top-level name is empty. The Parcel constructor and writeToParcel handle every field in one
 * shared order, and CREATOR lets Android rebuild instances.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.andevian.helpers.JsonFields;

import org.json.JSONObject;

public class Match implements Parcelable {

    /**
     * Only these two Opta strings are recognised, and only FullTime changes the state. Any other
     * Opta period, including in-play ones, leaves a match in the prematch state.
     */
    private static final String OPTA_PERIOD_PREMATCH = "PreMatch";
    private static final String OPTA_PERIOD_FULLTIME = "FullTime";

    // GSM event periods:
    private static final String PERIOD_FIRSTHALF = "1H";
    private static final String PERIOD_SECONDHALF = "2H";
    private static final String PERIOD_EXTRA1 = "E1";
    private static final String PERIOD_EXTRA2 = "E2";
    private static final String PERIOD_EXTRAHALF = "EH";
    private static final String PERIOD_PENALTY_SHOOTOUT = "PS";
    private static final String PERIOD_HALFTIME = "HT";
    /**
     * FT is the only GSM value that yields finished; HT, listed above, counts as live because play
     * has started.
     */
    private static final String PERIOD_FULLTIME = "FT";

    /**
     * JSON keys. Where two or three keys name the same field, they are passed together to
     * JsonFields, so either feed's naming fills that field.
     */
    private static final String PART_A1_ID = "part_a1_id";
    private static final String T1 = "t1";
    private static final String PART_B1_ID = "part_b1_id";
    private static final String T2 = "t2";
    private static final String T1NAME = "t1name";
    private static final String T2NAME = "t2name";
    private static final String T1_ABBREV = "t1_abbrev";
    private static final String T2_ABBREV = "t2_abbrev";
    private static final String IDMLS = "idmls";
    private static final String UID = "uid";
    private static final String EID = "eid";
    private static final String ID = "id";
    private static final String CID = "cid";
    private static final String FK_COMPC_ID = "fk_compc_id";
    private static final String COMP_ID = "comp_id";
    private static final String PART_A1_NAME = "part_a1_name";
    private static final String PART_B1_NAME = "part_b1_name";
    private static final String FULL_SCORE_A = "full_score_a";
    private static final String S1 = "s1";
    private static final String FULL_SCORE_B = "full_score_b";
    private static final String S2 = "s2";
    private static final String PS_A = "ps_a";
    private static final String PS1 = "ps1";
    private static final String PS_B = "ps_b";
    private static final String PS2 = "ps2";
    private static final String PERIOD = "period";
    private static final String EVENT_PERIOD = "event_period";
    private static final String EVENTDAY = "eventday";
    private static final String UNIXDATE = "unixdate";
    private static final String DATETIME_UTC = "datetime_utc";
    private static final String COMP = "Comp";
    private static final String CNAME = "cname";
    private static final String COMP_NAME = "comp_name";
    private static final String TIMESTAMP = "timestamp";
    private static final String DATE = "date";
    private static final String STRDATE = "strdate";
    private static final String MATCHDAY = "matchday";
    private static final String MATCH_TYPE = "match_type";
    private static final String ROUND_TYPE = "round_type";
    private static final String ROUND_NUM = "round_num";
    private static final String RESULT_TYPE = "result_type";
    private static final String VENUE_CITY = "venue_city";
    private static final String PLACE_CITY_NAME = "place_city_name";
    private static final String TWITTER = "twitter";
    private static final String SAISONID = "saisonid";
    private static final String FORMT1 = "formt1";
    private static final String FORMT2 = "formt2";
    private static final String WINNER = "winner";
    private static final String FK_COMP_ID = "fk_comp_id";
    private static final String COMPO_SENT = "compo_sent";
    private static final String VENUE_NAME = "venue_name";
    private static final String PLACE_NAME = "place_name";
    private static final String VENUE_COUNTRY = "venue_country";
    private static final String PLACE_AREA_NAME = "place_area_name";
    private static final String REFEREELASTNAME = "refereelastname";
    private static final String REFEREEFIRSTNAME = "refereefirstname";
    private static final String REFEREEUID = "refereeuid";
    private static final String FK_GSMEVENT_ID = "fk_gsmevent_id";
    private static final String LIVE = "live";
    private static final String ORDER_TOURNOI = "order_tournoi";
    private static final String VENUEID = "venueid";
    private static final String NB_RED_CARD_T2 = "nb_red_card_t2";
    private static final String NB_YELLOW_CARD_T1 = "nb_yellow_card_t1";
    private static final String NB_YELLOW_CARD_T2 = "nb_yellow_card_t2";
    private static final String NB_RED_CARD_T1 = "nb_red_card_t1";
    private static final String MINUTES = "minutes";
    private static final String TEMPS = "temps";
    private static final String GROUPNAME = "groupname";

    /**
     * Values stored in match_state and tested by isPreMatch, isLive and isFinished. They are also
     * written to parcels as raw ints, so the writer and reader must agree on them.
     */
    private static final int STATE_PREMATCH = 0;
    private static final int STATE_LIVE = 1;
    private static final int STATE_FINISHED = 2;

    public final String idmls;
    public final int nb_yellow_card_t2;
    public final int matchday;
    /**
     * Taken from "date" unchanged, unlike eventday and unixdate, which are multiplied by 1000 when
     * read from JSON.
     */
    public final long date;
    public final String t2_abbrev;
    public final String strdate;
    /**
     * Start time after the fallback applied in the JSON constructor; it can be 0 when neither
     * source gives a value.
     */
    public final long unixdate;
    public final long fk_gsmevent_id;
    public final int t2;
    public final int venueid;
    public final String temps;
    public final long eventday;
    public final int t1;
    public final int saisonid;
    public final String winner;
    public final int timestamp;
    public final String refereeuid;
    public final int ps2;
    public final String twitter;
    public final String venue_city;
    public final String round_type;
    public final String t1name;
    public final String match_type;
    public final String result_type;
    public final int ps1;
    public final String round_num;
    public final String groupname;
    public final String t1_abbrev;
    public final int order_tournoi;
    public final long fk_comp_id;
    public final String refereelastname;
    public final boolean compo_sent;
    public final String t2name;
    /**
     * May come from the nested Comp object instead of the top-level name keys, see the JSON
     * constructor.
     */
    public final String cname;
    public final String live;
    public final int nb_yellow_card_t1;
    public final int minutes;
    public final String refereefirstname;
    public final int s2;
    public final int s1;
    public final int nb_red_card_t1;
    public final String venue_name;
    /**
     * Null when the JSON has no "Comp" object; readers must check before using it.
     */
    public final Competition comp;
    public final String formt1;
    public final String venue_country;
    public final String formt2;
    public final long uid;
    public final long comp_id;
    public final int nb_red_card_t2;

    /**
     * Derived from the period string rather than read from any single key; one of the STATE_
     * constants.
     */
    public final int match_state;

    /**
     * Also true when the period is missing, empty or unrecognised, because both mapping methods
     * start from STATE_PREMATCH.
     */
    public boolean isPreMatch() {
        return match_state == STATE_PREMATCH;
    }

    public boolean isFinished() {
        return match_state == STATE_FINISHED;
    }

    /**
     * Only the GSM mapping can produce the live state, so a match parsed from the Opta layout
     * never reports live.
     */
    public boolean isLive() {
        return match_state == STATE_LIVE;
    }

    /**
     * The comp object is built before cname is resolved, because cname falls back to comp.cname;
     * moving the Comp parsing below that step would lose the fallback.
     */
    public Match(JSONObject oJson) {
        uid = JsonFields.getIntFromKeys(oJson, ID, EID, UID);
        comp_id = JsonFields.getLongFromKeys(oJson, CID, FK_COMPC_ID, COMP_ID);
        t1 = JsonFields.getIntFromKeys(oJson, PART_A1_ID, T1);
        t2 = JsonFields.getIntFromKeys(oJson, PART_B1_ID, T2);
        t1name = JsonFields.getStringFromKeys(oJson, PART_A1_NAME, T1NAME);
        t2name = JsonFields.getStringFromKeys(oJson, PART_B1_NAME, T2NAME);
        s1 = JsonFields.getIntFromKeys(oJson, FULL_SCORE_A, S1);
        s2 = JsonFields.getIntFromKeys(oJson, FULL_SCORE_B, S2);
        ps1 = JsonFields.getIntFromKeys(oJson, PS_A, PS1);
        ps2 = JsonFields.getIntFromKeys(oJson, PS_B, PS2);
        // Scaled by 1000, the same factor applied to the epoch on the next line, so the fallback
        // below never mixes units.
        eventday = JsonFields.getLongFromKeys(oJson, EVENTDAY) * 1000;
        // For example, datetime_utc 60 gives epoch 60000. If neither key yields a non-zero value,
        // unixdate takes eventday; if that is also 0, unixdate is 0.
        final long epoch = JsonFields.getLongFromKeys(oJson, DATETIME_UTC, UNIXDATE) * 1000;
        unixdate = epoch != 0 ? epoch : eventday;
        // The branch depends on whether a "period" key is present, not on its value. A record that
        // carries the key with an empty value goes to the Opta mapping and comes out as prematch.
        if (oJson.has(PERIOD)) {
            match_state = getOptaMatchStatus(JsonUtils.getString(oJson, PERIOD));
        } else {
            match_state = getGsmMatchStatus(JsonUtils.getString(oJson, EVENT_PERIOD));
        }
        venue_name = JsonFields.getStringFromKeys(oJson, VENUE_NAME, PLACE_NAME);
        result_type = JsonUtils.getString(oJson, RESULT_TYPE);
        t2_abbrev = JsonUtils.getString(oJson, T2_ABBREV);
        idmls = JsonUtils.getString(oJson, IDMLS);
        matchday = JsonUtils.getInt(oJson, MATCHDAY);
        refereelastname = JsonUtils.getString(oJson, REFEREELASTNAME);
        refereeuid = JsonUtils.getString(oJson, REFEREEUID);
        winner = JsonUtils.getString(oJson, WINNER);
        groupname = JsonUtils.getString(oJson, GROUPNAME);
        fk_comp_id = JsonUtils.getLong(oJson, FK_COMP_ID);
        compo_sent = JsonUtils.getBoolean(oJson, COMPO_SENT);
        date = JsonUtils.getLong(oJson, DATE);
        temps = JsonUtils.getString(oJson, TEMPS);
        timestamp = JsonUtils.getInt(oJson, TIMESTAMP);
        twitter = JsonUtils.getString(oJson, TWITTER);
        t1_abbrev = JsonUtils.getString(oJson, T1_ABBREV);
        venue_city = JsonUtils.getNestedString(oJson, VENUE_CITY, PLACE_CITY_NAME);
        formt1 = JsonUtils.getString(oJson, FORMT1);
        formt2 = JsonUtils.getString(oJson, FORMT2);
        refereefirstname = JsonUtils.getString(oJson, REFEREEFIRSTNAME);
        strdate = JsonUtils.getString(oJson, STRDATE);
        live = JsonUtils.getString(oJson, LIVE);
        venue_country = JsonUtils.getNestedString(oJson, VENUE_COUNTRY, PLACE_AREA_NAME);
        match_type = JsonUtils.getString(oJson, MATCH_TYPE);
        round_type = JsonUtils.getString(oJson, ROUND_TYPE);
        fk_gsmevent_id = JsonUtils.getLong(oJson, FK_GSMEVENT_ID);
        order_tournoi = JsonUtils.getInt(oJson, ORDER_TOURNOI);
        venueid = JsonUtils.getInt(oJson, VENUEID);
        nb_red_card_t2 = JsonUtils.getInt(oJson, NB_RED_CARD_T2);
        saisonid = JsonUtils.getInt(oJson, SAISONID);
        nb_yellow_card_t1 = JsonUtils.getInt(oJson, NB_YELLOW_CARD_T1);
        nb_yellow_card_t2 = JsonUtils.getInt(oJson, NB_YELLOW_CARD_T2);
        nb_red_card_t1 = JsonUtils.getInt(oJson, NB_RED_CARD_T1);
        round_num = JsonUtils.getString(oJson, ROUND_NUM);
        // optJSONObject returns null when the key is absent or does not hold an object, which
        // leaves comp null.
        JSONObject compObject = oJson.optJSONObject(COMP);
        if (compObject != null) {
            comp = new Competition(compObject);
        } else {
            comp = null;
        }
        // For example, an empty comp_name and cname together with a Comp object whose cname is set
        // yields the nested name. With no Comp object, the empty or null value is kept.
        String cn = JsonFields.getStringFromKeys(oJson, COMP_NAME, CNAME);
        if (TextUtils.isEmpty(cn) && comp != null) {
            cn = comp.cname;
        }
        cname = cn;
        minutes = JsonFields.getIntFromKeys(oJson, MINUTES);
    }

    /**
     * Maps an Opta period to a state: "FullTime" gives STATE_FINISHED, while "PreMatch", any other
     * string, null or empty give STATE_PREMATCH. The isEmpty guard keeps a null from reaching the
     * string switch, which would throw a NullPointerException.
     */
    private int getOptaMatchStatus(String period) {
        int state = STATE_PREMATCH;
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case OPTA_PERIOD_FULLTIME:
                    state = STATE_FINISHED;
                    break;
                case OPTA_PERIOD_PREMATCH:
                default:
                    break;
            }
        }

        return state;
    }

    /**
     * Maps a GSM period to a state: "HT", "1H", "2H", "E1", "EH", "E2" and "PS" give STATE_LIVE,
     * and "FT" gives STATE_FINISHED. The switch has no default, so an unlisted code such as "XY",
     * or a null or empty value, keeps STATE_PREMATCH.
     */
    private int getGsmMatchStatus(String period) {
        int state = STATE_PREMATCH;
        if (!TextUtils.isEmpty(period)) {
            switch (period) {
                case PERIOD_HALFTIME:
                case PERIOD_FIRSTHALF:
                case PERIOD_SECONDHALF:
                case PERIOD_EXTRA1:
                case PERIOD_EXTRAHALF:
                case PERIOD_EXTRA2:
                case PERIOD_PENALTY_SHOOTOUT:
                    state = STATE_LIVE;
                    break;
                case PERIOD_FULLTIME:
                    state = STATE_FINISHED;
                    break;
            }
        }

        return state;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Many neighbouring fields share
     * a type, such as t2 and t1 or s2 and s1, so a mismatch would swap values silently instead of
     * failing. match_state is read back rather than recomputed, because the period string is not
     * kept.
     */
    public Match(Parcel parcel) {
        result_type = parcel.readString();
        uid = parcel.readLong();
        t2_abbrev = parcel.readString();
        t2 = parcel.readInt();
        t1 = parcel.readInt();
        idmls = parcel.readString();
        venue_name = parcel.readString();
        matchday = parcel.readInt();
        refereelastname = parcel.readString();
        refereeuid = parcel.readString();
        winner = parcel.readString();
        groupname = parcel.readString();
        fk_comp_id = parcel.readLong();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        compo_sent = parcel.readByte() == 1;
        date = parcel.readLong();
        temps = parcel.readString();
        timestamp = parcel.readInt();
        twitter = parcel.readString();
        comp_id = parcel.readLong();
        t1_abbrev = parcel.readString();
        venue_city = parcel.readString();
        ps2 = parcel.readInt();
        ps1 = parcel.readInt();
        formt1 = parcel.readString();
        formt2 = parcel.readString();
        refereefirstname = parcel.readString();
        strdate = parcel.readString();
        live = parcel.readString();
        t2name = parcel.readString();
        venue_country = parcel.readString();
        s2 = parcel.readInt();
        s1 = parcel.readInt();
        match_type = parcel.readString();
        round_type = parcel.readString();
        fk_gsmevent_id = parcel.readLong();
        order_tournoi = parcel.readInt();
        t1name = parcel.readString();
        venueid = parcel.readInt();
        nb_red_card_t2 = parcel.readInt();
        unixdate = parcel.readLong();
        saisonid = parcel.readInt();
        nb_yellow_card_t1 = parcel.readInt();
        nb_yellow_card_t2 = parcel.readInt();
        nb_red_card_t1 = parcel.readInt();
        round_num = parcel.readString();
        // comp can be null; the writeParcelable and readParcelable pair carries that through, and
        // the Competition class loader is needed to instantiate the nested object.
        comp = parcel.readParcelable(Competition.class.getClassLoader());
        cname = parcel.readString();
        eventday = parcel.readLong();
        minutes = parcel.readInt();
        match_state = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the format the Parcel constructor expects. A new field must go at the
     * same position in both methods, or every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result_type);
        dest.writeLong(uid);
        dest.writeString(t2_abbrev);
        dest.writeInt(t2);
        dest.writeInt(t1);
        dest.writeString(idmls);
        dest.writeString(venue_name);
        dest.writeInt(matchday);
        dest.writeString(refereelastname);
        dest.writeString(refereeuid);
        dest.writeString(winner);
        dest.writeString(groupname);
        dest.writeLong(fk_comp_id);
        dest.writeByte((byte) (compo_sent ? 1 : 0));
        dest.writeLong(date);
        dest.writeString(temps);
        dest.writeInt(timestamp);
        dest.writeString(twitter);
        dest.writeLong(comp_id);
        dest.writeString(t1_abbrev);
        dest.writeString(venue_city);
        dest.writeInt(ps2);
        dest.writeInt(ps1);
        dest.writeString(formt1);
        dest.writeString(formt2);
        dest.writeString(refereefirstname);
        dest.writeString(strdate);
        dest.writeString(live);
        dest.writeString(t2name);
        dest.writeString(venue_country);
        dest.writeInt(s2);
        dest.writeInt(s1);
        dest.writeString(match_type);
        dest.writeString(round_type);
        dest.writeLong(fk_gsmevent_id);
        dest.writeInt(order_tournoi);
        dest.writeString(t1name);
        dest.writeInt(venueid);
        dest.writeInt(nb_red_card_t2);
        dest.writeLong(unixdate);
        dest.writeInt(saisonid);
        dest.writeInt(nb_yellow_card_t1);
        dest.writeInt(nb_yellow_card_t2);
        dest.writeInt(nb_red_card_t1);
        dest.writeString(round_num);
        // Passes the caller's flags on to the nested Competition.
        dest.writeParcelable(comp, flags);
        dest.writeString(cname);
        dest.writeLong(eventday);
        dest.writeInt(minutes);
        // Written last, after the derived values, so the reader gets the state without reparsing
        // periods.
        dest.writeInt(match_state);
    }

    /**
     * Hook Android uses to rebuild a Match from a parcel; newArray supplies typed arrays for
     * parcel array reads.
     */
    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel source) {
            return new Match(source);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };
}
