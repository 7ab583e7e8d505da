/*
 * Holds one team's row in a competition ranking. It is built either from a JSON object or from a
 * Parcel, and can be written back to a Parcel so it can travel in Intents and Bundles. The JSON
 * constructor reads several values through JsonFields, giving two alternative keys for each, and
 * reads the rest through JsonUtils with one key each. The Parcel constructor and writeToParcel
 * must handle the fields in the same order and with the same types, and that order differs from
 * the declaration order. Every field is final, so an instance does not change after construction.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;
import com.galvimex.andevian.helpers.JsonFields;

import org.json.JSONObject;

public class TeamRank implements Parcelable {
    /**
     * Keys of the ranking JSON. Pairs such as RANK and PLACE, or EV_WON and NBG, are passed
     * together to one JsonFields lookup, so the same field can be filled from either naming of the
     * payload.
     */
    private static final String DIFF = "diff";
    private static final String EV_WON = "ev_won";
    private static final String NBG = "nbg";
    private static final String EV_DRAW = "ev_draw";
    private static final String NBN = "nbn";
    private static final String EV_LOST = "ev_lost";
    private static final String NBP = "nbp";
    private static final String EV_TOTAL = "ev_total";
    private static final String NBJ = "nbj";
    private static final String POINTS = "points";
    private static final String PTS = "pts";
    private static final String BCINT = "bcInt";
    private static final String IDCOMP = "idcomp";
    private static final String EV = "ev";
    private static final String CLASSEMENT_ID = "classement_id";
    private static final String FK_COMP_ID = "fk_comp_id";
    private static final String GROUPE = "groupe";
    private static final String STARTPOS = "startpos";
    private static final String NOM_ABBREV = "nom_abbrev";
    private static final String BP = "bp";
    private static final String DIF = "dif";
    private static final String BPINT = "bpInt";
    private static final String PLACE = "place";
    private static final String FK_TEAM_ID = "fk_team_id";
    private static final String NAME = "name";
    private static final String TEAM_NAME = "team_name";
    private static final String TID = "tid";
    private static final String DAY = "day";
    private static final String RANK = "rank";
    private static final String SAISONID = "saisonid";
    private static final String BC = "bc";
    private static final String LAST_RANK = "last_rank";
    private static final String ABBREV_NAME = "abbrev_name";
    private static final String HAS_PHOTO = "has_photo";
    private static final String COMPNAME = "compname";
    private static final String SCORES_PRO = "scores_pro";
    private static final String SCORES_AGAINST = "scores_against";
    private static final String SCORES_DIFF = "scores_diff";

    /**
     * Public final fields, each filled once by a constructor. The Parcel layout depends on their
     * types: classement_id and fk_comp_id travel as longs, and the rest as ints or strings.
     */
    public final int draw;
    public final String compname;
    public final int bcInt;
    public final int idcomp;
    public final int ev;
    public final int diff;
    public final int lost;
    public final long classement_id;
    public final int won;
    public final long fk_comp_id;
    public final int played;
    public final String groupe;
    public final int startpos;
    public final String nom_abbrev;
    public final int bp;
    public final int dif;
    public final int bpInt;
    public final int place;
    public final int fk_team_id;
    public final String name;
    public final int day;
    public final int saisonid;
    public final int bc;
    public final int pts;

    public TeamRank(JSONObject object) {
        // Each of these lookups passes the alternative key names for one value; which key is used
        // when both are present is decided inside JsonFields.
        place = JsonFields.getIntFromKeys(object, RANK, PLACE);
        fk_team_id = JsonFields.getIntFromKeys(object, TID, FK_TEAM_ID);
        name = JsonFields.getStringFromKeys(object, TEAM_NAME, NAME);
        won = JsonFields.getIntFromKeys(object, EV_WON, NBG);
        draw = JsonFields.getIntFromKeys(object, EV_DRAW, NBN);
        lost = JsonFields.getIntFromKeys(object, EV_LOST, NBP);
        played = JsonFields.getIntFromKeys(object, EV_TOTAL, NBJ);
        pts = JsonFields.getIntFromKeys(object, POINTS, PTS);
        // Only one key is given here, unlike the lookups above.
        diff = JsonFields.getIntFromKeys(object, DIFF);
        // The remaining values use one key each through datadroid's JsonUtils.
        compname = JsonUtils.getString(object, COMPNAME);
        bcInt = JsonUtils.getInt(object, BCINT);
        idcomp = JsonUtils.getInt(object, IDCOMP);
        ev = JsonUtils.getInt(object, EV);
        classement_id = JsonUtils.getLong(object, CLASSEMENT_ID);
        fk_comp_id = JsonUtils.getLong(object, FK_COMP_ID);
        groupe = JsonUtils.getString(object, GROUPE);
        startpos = JsonUtils.getInt(object, STARTPOS);
        nom_abbrev = JsonUtils.getString(object, NOM_ABBREV);
        bp = JsonUtils.getInt(object, BP);
        dif = JsonUtils.getInt(object, DIF);
        bpInt = JsonUtils.getInt(object, BPINT);
        day = JsonUtils.getInt(object, DAY);
        saisonid = JsonUtils.getInt(object, SAISONID);
        bc = JsonUtils.getInt(object, BC);
    }

    /**
     * Reads fields in exactly the order and with exactly the types that writeToParcel writes them;
     * for example, name comes after bp, and place comes near the end. Adding or moving a field on
     * only one side shifts every later read, so that, for instance, a readInt would consume string
     * data.
     */
    public TeamRank(Parcel parcel) {
        draw = parcel.readInt();
        compname = parcel.readString();
        bcInt = parcel.readInt();
        idcomp = parcel.readInt();
        ev = parcel.readInt();
        diff = parcel.readInt();
        lost = parcel.readInt();
        classement_id = parcel.readLong();
        won = parcel.readInt();
        fk_comp_id = parcel.readLong();
        played = parcel.readInt();
        groupe = parcel.readString();
        startpos = parcel.readInt();
        nom_abbrev = parcel.readString();
        bp = parcel.readInt();
        name = parcel.readString();
        dif = parcel.readInt();
        bpInt = parcel.readInt();
        fk_team_id = parcel.readInt();
        day = parcel.readInt();
        place = parcel.readInt();
        saisonid = parcel.readInt();
        bc = parcel.readInt();
        pts = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(draw);
        parcel.writeString(compname);
        parcel.writeInt(bcInt);
        parcel.writeInt(idcomp);
        parcel.writeInt(ev);
        parcel.writeInt(diff);
        parcel.writeInt(lost);
        parcel.writeLong(classement_id);
        parcel.writeInt(won);
        parcel.writeLong(fk_comp_id);
        parcel.writeInt(played);
        parcel.writeString(groupe);
        parcel.writeInt(startpos);
        parcel.writeString(nom_abbrev);
        parcel.writeInt(bp);
        parcel.writeString(name);
        parcel.writeInt(dif);
        parcel.writeInt(bpInt);
        parcel.writeInt(fk_team_id);
        parcel.writeInt(day);
        parcel.writeInt(place);
        parcel.writeInt(saisonid);
        parcel.writeInt(bc);
        parcel.writeInt(pts);
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild TeamRank
     * objects, for example when getParcelableArrayList unpacks them from a Bundle.
     */
    public static final Creator<TeamRank> CREATOR = new Creator<TeamRank>() {
        @Override
        public TeamRank createFromParcel(Parcel source) {
            return new TeamRank(source);
        }

        @Override
        public TeamRank[] newArray(int size) {
            // Returns an array of nulls of the requested length, for the framework to fill.
            return new TeamRank[size];
        }
    };
}
