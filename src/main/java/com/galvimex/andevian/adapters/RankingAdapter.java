/*
 * Ranking list with a legend in row 0 and one StandingsView row per Rank after it. Team rows read
 * getItem(position - 1) and getCount adds one for the legend. The row whose list position equals
 * highlightedPosition gets the rose background; the others are transparent.
 */
package com.galvimex.andevian.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Rank;
import com.galvimex.andevian.views.StandingsView;

public class RankingAdapter extends BaseListAdapter<Rank> {

	/**
	 * Types 1 and 2 are used, and a ListView needs every type below this count, so 3 is the
	 * minimum.
	 */
	private static int viewTypeCount = 3;

	/**
	 * Compared against list positions, which include the legend. To highlight items[2], pass 3.
	 * The default 0 is the legend row, so no team starts highlighted.
	 */
	private int highlightedPosition;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (getItemViewType(position)) {
			case 1:
				convertView = createLegendView(convertView, parent);
				break;
			case 2:
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					convertView = inflater.inflate(R.layout.list_item_standing, parent, false);
				}
				StandingsView standingsView = (StandingsView) convertView.findViewById(R.id.team_rank);
				// Shifted by one because row 0 is the legend.
				standingsView.setTeamRank(getItem(position - 1));
				Resources res = standingsView.getResources();
				if (position == highlightedPosition) {
					standingsView.setBackgroundColor(res.getColor(R.color.rose_evian));
				} else {
					// Set on every bind so a recycled row drops an earlier highlight.
					standingsView.setBackgroundColor(res.getColor(android.R.color.transparent));
				}
				break;
			default:
				convertView = new TextView(parent.getContext());
				break;
		}
		return convertView;
	}

	protected View createLegendView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.list_item_legend, parent, false);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}

	public final void setHighlightedPosition(int highlightedPosition) {
		this.highlightedPosition = highlightedPosition;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 1 : 2;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
}
