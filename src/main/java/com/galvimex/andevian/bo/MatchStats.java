/*
 * Holds sixteen match statistic counters as ints, filled from a JSON object keyed by the string
 * constants or rebuilt from a Parcel. The Parcel constructor and writeToParcel handle the fields
 * in one order, attack first and yellow_card last, which is what lets a parceled instance come
 * back with each value in its own field. CREATOR is the hook Android uses to rebuild instances.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class MatchStats implements Parcelable {

    /**
     * Each key must match the feed's field name character for character. The yellow-card key
     * contains a space, unlike the others, and substitutions is read under SHOTS_SUBSTITUTIONS.
     */
    private static final String ATTACK = "attacks";
    private static final String CORNERS = "corners";
    private static final String DANGERS_ATTACK = "dangerous_attacks";
    private static final String FOULS = "fouls";
    private static final String FREE_KICKS = "free_kicks";
    private static final String GOAL_KICKS = "goal_kicks";
    private static final String GOALS = "goals";
    private static final String OFFSIDES = "offsides";
    private static final String POSSESSION = "possession";
    private static final String SHOTS_BLOCKED = "shots_blocked";
    private static final String SHOTS_TARGET = "shots_target";
    private static final String SHOTS_WIDE = "shots_wide";
    private static final String SHOTS_WOODWORK = "shots_woodwork";
    private static final String SHOTS_SUBSTITUTIONS = "substitutions";
    private static final String THROW_INS = "throw_ins";
    private static final String YELLOW_CARDS = "yellow cards";


    /**
     * Every counter is a primitive set once in a constructor, so no field can be null.
     */
    public final int attack;
    public final int corners;
    public final int dangers_attack;
    public final int fouls;
    public final int free_kicks;
    public final int goal_kicks;
    public final int goals;
    public final int offsides;
    public final int possession;
    public final int shots_blocked;
    public final int shots_target;
    public final int shots_wide;
    public final int shots_woodwork;
    public final int substitutions;
    public final int throw_ins;
    public final int yellow_card;


    /**
     * Reads each counter through JsonUtils.getInt under its key. Each read depends only on its own
     * key, so the order of assignments here is free, unlike the parcel code.
     */
    public MatchStats(JSONObject jsonObject) {
        attack = JsonUtils.getInt(jsonObject, ATTACK);
        corners = JsonUtils.getInt(jsonObject, CORNERS);
        dangers_attack = JsonUtils.getInt(jsonObject, DANGERS_ATTACK);
        fouls = JsonUtils.getInt(jsonObject, FOULS);
        free_kicks = JsonUtils.getInt(jsonObject, FREE_KICKS);
        goal_kicks = JsonUtils.getInt(jsonObject, GOAL_KICKS);
        goals = JsonUtils.getInt(jsonObject, GOALS);
        offsides = JsonUtils.getInt(jsonObject, OFFSIDES);
        possession = JsonUtils.getInt(jsonObject, POSSESSION);
        shots_blocked = JsonUtils.getInt(jsonObject, SHOTS_BLOCKED);
        shots_target = JsonUtils.getInt(jsonObject, SHOTS_TARGET);
        shots_wide = JsonUtils.getInt(jsonObject, SHOTS_WIDE);
        shots_woodwork = JsonUtils.getInt(jsonObject, SHOTS_WOODWORK);
        substitutions = JsonUtils.getInt(jsonObject, SHOTS_SUBSTITUTIONS);
        throw_ins = JsonUtils.getInt(jsonObject, THROW_INS);
        yellow_card = JsonUtils.getInt(jsonObject, YELLOW_CARDS);
    }

    /**
     * Reads the sixteen ints in exactly the order writeToParcel writes them. Because all of them
     * are ints, swapping two lines in either method would silently exchange values, such as fouls
     * and corners, instead of failing.
     */
    public MatchStats(Parcel in) {
        attack = in.readInt();
        corners = in.readInt();
        dangers_attack = in.readInt();
        fouls = in.readInt();
        free_kicks = in.readInt();
        goal_kicks = in.readInt();
        goals = in.readInt();
        offsides = in.readInt();
        possession = in.readInt();
        shots_blocked = in.readInt();
        shots_target = in.readInt();
        shots_wide = in.readInt();
        shots_woodwork = in.readInt();
        substitutions = in.readInt();
        throw_ins = in.readInt();
        yellow_card = in.readInt();
    }

    /**
     * Nothing written holds file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new counter must be added at the same position here and in the Parcel constructor, or
     * every later value shifts by one field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attack);
        dest.writeInt(corners);
        dest.writeInt(dangers_attack);
        dest.writeInt(fouls);
        dest.writeInt(free_kicks);
        dest.writeInt(goal_kicks);
        dest.writeInt(goals);
        dest.writeInt(offsides);
        dest.writeInt(possession);
        dest.writeInt(shots_blocked);
        dest.writeInt(shots_target);
        dest.writeInt(shots_wide);
        dest.writeInt(shots_woodwork);
        dest.writeInt(substitutions);
        dest.writeInt(throw_ins);
        dest.writeInt(yellow_card);
    }

    /**
     * Used when a MatchStats is read back from a parcel; newArray supplies typed arrays for parcel
     * array reads.
     */
    public static final Parcelable.Creator<MatchStats> CREATOR
            = new Parcelable.Creator<MatchStats>() {
        @Override
        public MatchStats createFromParcel(Parcel in) {
            return new MatchStats(in);
        }

        @Override
        public MatchStats[] newArray(int size) {
            return new MatchStats[size];
        }
    };
}
