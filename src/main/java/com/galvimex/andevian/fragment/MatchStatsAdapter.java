/*
 * Binds match statistic items to two row layouts. A BallPossessionStat item gets a circle diagram
 * with both values. Any other StatItem gets a label, both values, and two bars whose widths are
 * split by the ratio of those values.
 */
package com.galvimex.andevian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvimex.andevian.R;
import com.galvimex.andevian.adapters.BaseListAdapter;

final class MatchStatsAdapter extends BaseListAdapter<StatItem> {
	private final int TYPE_BALL_POSSESSION = 0;
	private final int TYPE_STAT = 1;

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	/**
	 * The type is chosen by the item's class, so the possession row can sit anywhere in the list.
	 */
	@Override
	public final int getItemViewType(int position) {
		return getItem(position) instanceof BallPossessionStat ? TYPE_BALL_POSSESSION
				: TYPE_STAT;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BallPossessionViewHolder possessionHolder;
		StatViewHolder statHolder;
		View view;

		switch (getItemViewType(position)) {
		case TYPE_BALL_POSSESSION:
			view = convertView;
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_ball_possession, parent, false);
				possessionHolder = new BallPossessionViewHolder(view);
			} else {
				// The cast is valid because the list only passes back a recycled view that has the
				// same view type.
				possessionHolder = (BallPossessionViewHolder) view.getTag();
			}
			final StatItem ballPossession = getItem(position);
			possessionHolder.diagram.setValues(ballPossession.team1Value,
					ballPossession.team2Value);
			possessionHolder.stat1.setText(String
					.valueOf(ballPossession.team1Value));
			possessionHolder.stat2.setText(String
					.valueOf(ballPossession.team2Value));
			return view;

		default:
			view = convertView;
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_stats, parent, false);
				statHolder = new StatViewHolder(view);
			} else {
				statHolder = (StatViewHolder) view.getTag();
			}
			final StatItem stat = getItem(position);
			statHolder.label.setText(stat.labelResId);
			statHolder.value1.setText(String.valueOf(stat.team1Value));
			statHolder.value2.setText(String.valueOf(stat.team2Value));

			int value1 = stat.team1Value;
			int value2 = stat.team2Value;
			// When both values are zero, the split is 1 to 1, so the bars share the width equally
			// instead of dividing 0 by 0.
			if (value1 == 0 && value2 == 0) {
				value1 = 1;
				value2 = 1;
			}

			final LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) statHolder.bar1
					.getLayoutParams();
			final LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) statHolder.bar2
					.getLayoutParams();
			// The bar weights always add up to 1. Example: values 3 and 1 give weights of 0.75 and
			// 0.25.
			params1.weight = 1f * value1 / (value1 + value2);
			params2.weight = 1f * value2 / (value1 + value2);
			// Setting the params again asks the layout to use the new weights.
			statHolder.bar1.setLayoutParams(params1);
			statHolder.bar2.setLayoutParams(params2);
			return view;
		}
	}
}
