/*
 * Feeds a match lineup list whose row 0 is a field drawing of both teams, followed by one row per
 * shirt position that puts a team 1 player beside a team 2 player. setData replaces both lists and
 * refreshes the list. getView then reads the same lists by position, and players of the team id
 * from resources are coloured with the favourite colour.
 */
package com.galvimex.andevian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.LineupPlayer;
import com.galvimex.andevian.views.FieldView;

import java.util.ArrayList;
import java.util.List;

final class LineupAdapter extends BaseAdapter {
	/**
	 * The two view types let the list recycle field rows and lineup rows separately, so a reused
	 * view always has the layout that its branch expects.
	 */
	private final int TYPE_FIELD = 0;
	private final int TYPE_LINEUP = 1;

	private List<LineupPlayer> mTeam1 = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> mTeam2 = new ArrayList<LineupPlayer>();

	private int mTeamId;
	private int mDefTeamColor;
	private int mFavTeamColor;

	final MatchDetailsLineupFragment fragment;

	LineupAdapter(MatchDetailsLineupFragment fragment) {
		this.fragment = fragment;

		mTeamId = fragment.getResources().getInteger(R.integer.team_id);
		mDefTeamColor = fragment.getResources().getColor(
				R.color.match_details_lineup_def_team_color);
		mFavTeamColor = fragment.getResources().getColor(
				R.color.match_details_lineup_fav_team_color);
	}

	/**
	 * The given lists are copied, so later changes to them are not seen until setData is called
	 * again.
	 */
	public final void setData(List<LineupPlayer> team1, List<LineupPlayer> team2) {
		mTeam1.clear();
		mTeam2.clear();
		mTeam1.addAll(team1);
		mTeam2.addAll(team2);
		notifyDataSetChanged();
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return position == 0 ? TYPE_FIELD : TYPE_LINEUP;
	}

	@Override
	public final int getCount() {
		final int count = Math.max(mTeam1.size(), mTeam2.size());
		// Adds one row for the field only when some player exists. Example: 11 and 10 players give
		// 12 rows, and two empty teams give 0.
		return count > 0 ? count + 1 : count;
	}

	@Override
	public final Object getItem(int position) {
		// Items and ids are not used; rows are built straight from the two lists.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case TYPE_FIELD:
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_field_view, parent, false);
			}
			((FieldView) view.findViewById(R.id.field_view)).setData(mTeam1,
					mTeam2);
			return view;

		default:
			LineupViewHolder holder;
			// Shifts past the field row, so row 1 shows index 0 of each team.
			final int index = position - 1;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_lineup, parent, false);
				holder = new LineupViewHolder(this, convertView);
			} else {
				holder = (LineupViewHolder) convertView.getTag();
			}
			// A shorter team leaves its side INVISIBLE rather than GONE, so the other team's
			// column keeps its place. Example: with 11 against 10 players, row 11 hides the team 2
			// side.
			if (index < mTeam1.size()) {
				final LineupPlayer player = mTeam1.get(index);
				holder.numberA.setText(player.shirtnumber);
				holder.nameA.setText(player.person_name);
				// Visibility is set again on every bind, because a recycled row may have been
				// hidden for a shorter team.
				holder.numberA.setVisibility(View.VISIBLE);
				holder.nameA.setVisibility(View.VISIBLE);
				holder.numberA
						.setTextColor(mTeamId == player.fk_team_id ? mFavTeamColor
								: mDefTeamColor);
				holder.nameA
						.setTextColor(mTeamId == player.fk_team_id ? mFavTeamColor
								: mDefTeamColor);
			} else {
				holder.numberA.setVisibility(View.INVISIBLE);
				holder.nameA.setVisibility(View.INVISIBLE);
			}
			if (index < mTeam2.size()) {
				final LineupPlayer player = mTeam2.get(index);
				holder.numberB.setText(player.shirtnumber);
				holder.nameB.setText(player.person_name);
				holder.numberB.setVisibility(View.VISIBLE);
				holder.nameB.setVisibility(View.VISIBLE);
				holder.numberB
						.setTextColor(mTeamId == player.fk_team_id ? mFavTeamColor
								: mDefTeamColor);
				holder.nameB
						.setTextColor(mTeamId == player.fk_team_id ? mFavTeamColor
								: mDefTeamColor);
			} else {
				holder.numberB.setVisibility(View.INVISIBLE);
				holder.nameB.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
}
