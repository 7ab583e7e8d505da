/*
 * Holds one row of a league table read from a JSON object and makes it Parcelable for passing
 * between Android components. The JSON constructor copies each count, identifier and name from its
 * key. writeToParcel flattens them in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.galvimex.andevian.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.foxykeep.datadroid.util.JsonUtils;

import org.json.JSONObject;

public class Rank implements Parcelable {

	private static final String TEAM_LOGO = "team_logo";
	private static final String FK_COMP_ID = "fk_comp_id";
	private static final String RANK_POS = "rank_pos";
	private static final String RANK_GA = "rank_ga";
	private static final String COMP_KEY = "comp_key";
	private static final String RANK_DRAWN = "rank_drawn";
	private static final String RANK_GF = "rank_gf";
	private static final String RANK_DIFF = "rank_diff";
	private static final String FK_TEAM_ID = "fk_team_id";
	private static final String RANK_EVO = "rank_evo";
	private static final String RANK_LOSE = "rank_lose";
	private static final String RANK_TEAM_NAME = "rank_team_name";
	private static final String RANK_PLAYED = "rank_played";
	private static final String RANK_PTS = "rank_pts";
	private static final String RANK_WIN = "rank_win";

	/**
	 * Table figures are stored as sent. rank_diff is read from its own key, not computed from
	 * rank_gf and rank_ga, so the row shows whatever difference the source supplies.
	 */
	public final int rank_win;
	public final String team_logo;
	/**
	 * Competition and team ids are longs, read with getLong and written with writeLong, while the
	 * counters use ints.
	 */
	public final long fk_comp_id;
	public final int rank_pos;
	public final int rank_ga;
	public final String comp_key;
	public final int rank_pts;
	public final int rank_drawn;
	public final int rank_gf;
	public final int rank_diff;
	public final long fk_team_id;
	/**
	 * rank_evo is kept as a string, unlike the numeric table columns around it.
	 */
	public final String rank_evo;
	public final int rank_lose;
	public final String rank_team_name;
	public final int rank_played;

	public Rank(JSONObject jsonObject) {
		super();

		this.rank_win = JsonUtils.getInt(jsonObject, RANK_WIN);
		this.team_logo = JsonUtils.getString(jsonObject, TEAM_LOGO);
		this.fk_comp_id = JsonUtils.getLong(jsonObject, FK_COMP_ID);
		this.rank_pos = JsonUtils.getInt(jsonObject, RANK_POS);
		this.rank_ga = JsonUtils.getInt(jsonObject, RANK_GA);
		this.comp_key = JsonUtils.getString(jsonObject, COMP_KEY);
		this.rank_pts = JsonUtils.getInt(jsonObject, RANK_PTS);
		this.rank_drawn = JsonUtils.getInt(jsonObject, RANK_DRAWN);
		this.rank_gf = JsonUtils.getInt(jsonObject, RANK_GF);
		this.rank_diff = JsonUtils.getInt(jsonObject, RANK_DIFF);
		this.fk_team_id = JsonUtils.getLong(jsonObject, FK_TEAM_ID);
		this.rank_evo = JsonUtils.getString(jsonObject, RANK_EVO);
		this.rank_lose = JsonUtils.getInt(jsonObject, RANK_LOSE);
		this.rank_team_name = JsonUtils.getString(jsonObject, RANK_TEAM_NAME);
		this.rank_played = JsonUtils.getInt(jsonObject, RANK_PLAYED);
	}

	/**
	 * Reads in writeToParcel's order and types. The readLong calls for fk_comp_id and fk_team_id
	 * line up with their writeLong calls, which keeps the ints around them aligned; changing
	 * either side alone would corrupt every later field.
	 */
	public Rank(Parcel parcel) {
		this.rank_win = parcel.readInt();
		this.team_logo = parcel.readString();
		this.fk_comp_id = parcel.readLong();
		this.rank_pos = parcel.readInt();
		this.rank_ga = parcel.readInt();
		this.comp_key = parcel.readString();
		this.rank_pts = parcel.readInt();
		this.rank_drawn = parcel.readInt();
		this.rank_gf = parcel.readInt();
		this.rank_diff = parcel.readInt();
		this.fk_team_id = parcel.readLong();
		this.rank_evo = parcel.readString();
		this.rank_lose = parcel.readInt();
		this.rank_team_name = parcel.readString();
		this.rank_played = parcel.readInt();
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(rank_win);
		out.writeString(team_logo);
		out.writeLong(fk_comp_id);
		out.writeInt(rank_pos);
		out.writeInt(rank_ga);
		out.writeString(comp_key);
		out.writeInt(rank_pts);
		out.writeInt(rank_drawn);
		out.writeInt(rank_gf);
		out.writeInt(rank_diff);
		out.writeLong(fk_team_id);
		out.writeString(rank_evo);
		out.writeInt(rank_lose);
		out.writeString(rank_team_name);
		out.writeInt(rank_played);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild Rank objects from a parcel and
	 * to allocate typed arrays of them.
	 */
	public static final Parcelable.Creator<Rank> CREATOR = new Parcelable.Creator<Rank>() {
		public Rank createFromParcel(Parcel parcel) {
			return new Rank(parcel);
		}

		public Rank[] newArray(int size) {
			return new Rank[size];
		}
	};
}
