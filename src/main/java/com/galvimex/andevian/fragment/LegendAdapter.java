/*
 * Ranking adapter whose legend row comes from the match details legend layout. A recycled view is
 * returned as is, because the legend holds no per-row data.
 */
package com.galvimex.andevian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;
import com.galvimex.andevian.adapters.RankingAdapter;

final class LegendAdapter extends RankingAdapter {
	@Override
	protected final View createLegendView(View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_match_details_legend, parent, false);
		}
		return view;
	}
}
