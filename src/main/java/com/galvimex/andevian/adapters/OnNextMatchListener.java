/*
 * Callback given the row position where the calendar rows end, sent once by
 * CalendarResultsAdapter.
 */
package com.galvimex.andevian.adapters;

public interface OnNextMatchListener {

	void onNextMatchDataLoad(int position);
}
