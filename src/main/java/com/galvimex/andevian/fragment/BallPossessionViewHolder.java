/*
 * Looks up the diagram and the two value texts of a ball possession row once. It then stores
 * itself as the view's tag, so a recycled row can get them back with getTag instead of another
 * lookup.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.views.CircleStatView;

final class BallPossessionViewHolder {
	CircleStatView diagram;
	TextView stat1;
	TextView stat2;

	BallPossessionViewHolder(View view) {
		diagram = (CircleStatView) view.findViewById(R.id.stat_diagram);
		stat1 = (TextView) view.findViewById(R.id.stat1);
		stat2 = (TextView) view.findViewById(R.id.stat2);

		view.setTag(this);
	}
}
