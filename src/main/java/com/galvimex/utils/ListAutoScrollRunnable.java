/*
 * Each run reschedules itself on the list's handler, so one pending run keeps the auto-scroll
 * going.
 */
package com.galvimex.utils;

import android.view.View;

/**
 * Scrolls the list back and forth over its whole height, alternating direction on each run.
 */
final class ListAutoScrollRunnable implements Runnable {
	final AutoScrollListView listView;

	ListAutoScrollRunnable(AutoScrollListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		listView.mHandler.removeCallbacks(listView.mRunnable);

		// If the list is hidden, or more than 600000 ms (ten minutes) have passed since
		// mTimeStart, the run returns without reposting, which ends the loop.
		if (listView.getVisibility() != View.VISIBLE || listView.getNow() - listView.mTimeStart > 600000L) return; 

		if (listView.mDistance == -1) listView.mDistance = listView.getTotalHeightofListView();
		if (listView.mDistance != -1) {

			listView.direction = !listView.direction;		

			// At 0.01 px per ms, 1200 px takes 120000 ms; the next run comes 3 s after that.
			int durationTime = (int) (listView.mDistance / 0.01f);
			if (listView.direction) {
				listView.smoothScrollBy(listView.mDistance, durationTime);
			} else {
				listView.smoothScrollBy(-listView.mDistance, durationTime);
			}

			listView.mHandler.postDelayed(listView.mRunnable, durationTime + 3000);
		}
	}
}
