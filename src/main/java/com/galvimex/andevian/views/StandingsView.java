/*
 * One row of a league table. Each constructor inflates view_standings into this frame, looks up
 * its cells and reads a team id from resources. setTeamRank fills the cells from a Rank and picks
 * text styles so that the row of the team matching that id stands out.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Rank;
import com.squareup.picasso.Picasso;

public class StandingsView extends FrameLayout {

	/**
	 * The cells are public and final and set once in each constructor; all three constructors
	 * repeat the same lookups, so a new cell has to be added to each of them.
	 */
	public final TextView mRank;
	public final ImageView mImage;
	public final TextView mName;
	public final TextView mPlayed;
	public final TextView mWon;
	public final TextView mDraw;
	public final TextView mLost;
	public final TextView mPoints;
	public final TextView mDiff;
	/**
	 * Read from the integer resource team_id; a row whose fk_team_id equals it gets the heavier
	 * styles.
	 */
	private final int mTeamId;

	public StandingsView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.view_standings, this);

		mImage = (ImageView) findViewById(R.id.image);
		mRank = (TextView) findViewById(R.id.rank);
		mName = (TextView) findViewById(R.id.name);
		mPlayed = (TextView) findViewById(R.id.played);
		mWon = (TextView) findViewById(R.id.won);
		mDraw = (TextView) findViewById(R.id.draw);
		mLost = (TextView) findViewById(R.id.lost);
		mPoints = (TextView) findViewById(R.id.points);
		mDiff = (TextView) findViewById(R.id.diff);
		mTeamId = getResources().getInteger(R.integer.team_id);
	}

	public StandingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.view_standings, this);

		mImage = (ImageView) findViewById(R.id.image);
		mRank = (TextView) findViewById(R.id.rank);
		mName = (TextView) findViewById(R.id.name);
		mPlayed = (TextView) findViewById(R.id.played);
		mWon = (TextView) findViewById(R.id.won);
		mDraw = (TextView) findViewById(R.id.draw);
		mLost = (TextView) findViewById(R.id.lost);
		mPoints = (TextView) findViewById(R.id.points);
		mDiff = (TextView) findViewById(R.id.diff);
		mTeamId = getResources().getInteger(R.integer.team_id);
	}

	public StandingsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.view_standings, this);

		mImage = (ImageView) findViewById(R.id.image);
		mRank = (TextView) findViewById(R.id.rank);
		mName = (TextView) findViewById(R.id.name);
		mPlayed = (TextView) findViewById(R.id.played);
		mWon = (TextView) findViewById(R.id.won);
		mDraw = (TextView) findViewById(R.id.draw);
		mLost = (TextView) findViewById(R.id.lost);
		mPoints = (TextView) findViewById(R.id.points);
		mDiff = (TextView) findViewById(R.id.diff);
		mTeamId = getResources().getInteger(R.integer.team_id);
	}

	public void setTeamRank(Rank team) {
		Picasso.with(getContext()).load(team.team_logo).placeholder(R.drawable.def_logo_rose).into(mImage);
		mName.setText(team.rank_team_name);
		mRank.setText(String.valueOf(team.rank_pos));
		mPlayed.setText(String.valueOf(team.rank_played));
		mWon.setText(String.valueOf(team.rank_win));
		mDraw.setText(String.valueOf(team.rank_drawn));
		mLost.setText(String.valueOf(team.rank_lose));
		mPoints.setText(String.valueOf(team.rank_pts));
		// Wins minus losses, with draws left out: 10 won, 3 drawn and 4 lost shows 6.
		mDiff.setText(String.valueOf(team.rank_win - team.rank_lose));

		// For the matching team, rank and points are bold and the other cells regular; for other
		// teams, rank is regular, points medium and the rest light. The points test uses != so its
		// branches are the other way round from the two before it.
		int _rank_Style = mTeamId == team.fk_team_id ? R.style.TextAppearance_Bold_Small_Black
				: R.style.TextAppearance_Regular_Small_Black;
		int _name_style = mTeamId == team.fk_team_id ? R.style.TextAppearance_Regular_Small_Black
				: R.style.TextAppearance_Light_Small_Black;
		int _points_style = mTeamId != team.fk_team_id ? R.style.TextAppearance_Medium_Small_Black
				: R.style.TextAppearance_Bold_Small_Black;

		// Styles are set on every call, in both branches, so a row reused for another team drops
		// any earlier highlight.
		mRank.setTextAppearance(getContext(), _rank_Style);
		mName.setTextAppearance(getContext(), _name_style);
		// Played, won, drawn, lost and the difference all take the name's style.
		mPlayed.setTextAppearance(getContext(), _name_style);
		mWon.setTextAppearance(getContext(), _name_style);
		mDraw.setTextAppearance(getContext(), _name_style);
		mLost.setTextAppearance(getContext(), _name_style);
		mDiff.setTextAppearance(getContext(), _name_style);
		mPoints.setTextAppearance(getContext(), _points_style);
	}
}
