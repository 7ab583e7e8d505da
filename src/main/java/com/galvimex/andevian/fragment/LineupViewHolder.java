/*
 * Looks up the shirt number and name texts of both lineup columns once, and stores itself as the
 * view's tag so the lineup adapter can reuse it on recycled rows.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andevian.R;

final class LineupViewHolder {
	final LineupAdapter adapter;
	final TextView numberA;
	final TextView numberB;
	final TextView nameA;
	final TextView nameB;

	LineupViewHolder(LineupAdapter adapter, View view) {
		this.adapter = adapter;

		nameA = (TextView) view.findViewById(R.id.player_a_name);
		nameB = (TextView) view.findViewById(R.id.player_b_name);
		numberA = (TextView) view.findViewById(R.id.player_a_number);
		numberB = (TextView) view.findViewById(R.id.player_b_number);

		view.setTag(this);
	}
}
