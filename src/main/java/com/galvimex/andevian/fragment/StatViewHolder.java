/*
 * Looks up the label, both value texts and both bar views of a statistic row once, and stores
 * itself as the view's tag so the adapter can reuse it on recycled rows.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andevian.R;

final class StatViewHolder {
	TextView label;
	TextView value1;
	TextView value2;
	View bar1;
	View bar2;

	StatViewHolder(View view) {
		value1 = (TextView) view.findViewById(R.id.value1);
		value2 = (TextView) view.findViewById(R.id.value2);
		label = (TextView) view.findViewById(R.id.label);
		bar1 = view.findViewById(R.id.stat1);
		bar2 = view.findViewById(R.id.stat2);

		view.setTag(this);
	}
}
