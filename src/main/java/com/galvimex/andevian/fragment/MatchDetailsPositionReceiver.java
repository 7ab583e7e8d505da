/*
 * Keeps this match details page in line with the scroll of another page, as sent in a broadcast.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MatchDetailsPositionReceiver extends BroadcastReceiver {
	final MatchDetailsBaseListFragment fragment;

	MatchDetailsPositionReceiver(MatchDetailsBaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context ctx, Intent intent) {
		// Broadcasts sent for this page's own position are ignored.
		if (intent.getIntExtra("extra_position", 0) != fragment.mPosition) {
			final int scrollY = intent.getIntExtra("extra_list_position", 0);
			// Snaps to one of two states. Example: with a 300 px card, a scroll of 120 is below
			// 150, so row 0 (card shown) is selected; 150 or more selects row 1.
			if (scrollY < fragment.mMatchCardHeight / 2) {
				fragment.mList.setSelection(0);
			} else {
				fragment.mList.setSelection(1);
			}
		}
	}
}
