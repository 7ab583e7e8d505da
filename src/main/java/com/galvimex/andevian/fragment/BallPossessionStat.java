/*
 * Single match statistic that always uses the ball possession label string, with one value for
 * each team.
 */
package com.galvimex.andevian.fragment;

import com.galvimex.andevian.R;

public final class BallPossessionStat extends StatItem {
	public BallPossessionStat(int val1, int val2) {
		super(R.string.match_details_stats_ball_possession, val1, val2);
	}
}
