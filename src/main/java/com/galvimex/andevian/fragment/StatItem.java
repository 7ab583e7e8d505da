/*
 * Holds the label string resource and one integer value for each team for a single match statistic
 * row.
 */
package com.galvimex.andevian.fragment;

public class StatItem {
	final int labelResId;
	final int team1Value;
	final int team2Value;

	public StatItem(int labelResId, int team1Value, int team2Value) {
		this.labelResId = labelResId;
		this.team1Value = team1Value;
		this.team2Value = team2Value;
	}
}
