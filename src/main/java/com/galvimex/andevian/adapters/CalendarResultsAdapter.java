/*
 * Feeds one ListView from two lists: rows come first from calendars, then from results. A
 * MatchView or CalendarView is built per view type. setData swaps in new lists and, the first time
 * both are non-empty, reports once where the calendar rows end.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.Results;
import com.galvimex.andevian.views.CalendarView;
import com.galvimex.andevian.views.MatchView;

import java.util.ArrayList;
import java.util.List;

public final class CalendarResultsAdapter extends BaseAdapter {

	private Context mContext = null;

	private ArrayList<Results> results = new ArrayList<Results>();
	private ArrayList<Calendar> calendars = new ArrayList<Calendar>();

	private int matchViewType = 0;
	private int TYPE_CALENDAR = 1;

	private OnNextMatchListener nextMatchListener;

	public CalendarResultsAdapter(Context context, OnNextMatchListener listener) {
		mContext = context;
		nextMatchListener = listener;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final boolean isEnabled(int position) {
		// A tapped row opens its match.
		return true;
	}

	@Override
	public final int getCount() {
		// With no calendars, only results are listed; otherwise the row count is the calendar
		// count.
		int count;
		if (calendars.size() == 0) {
			count = results.size();
		} else {
			count = calendars.size();
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		Object data;
		// With 10 calendars and 4 results, offset is 6. Rows 0–5 read calendars, and rows 6–9 read
		// results[0..3]. A negative offset is clamped to 0, so every row reads results directly.
		int offset = calendars.size() - results.size();
		if (position < offset) {
			data = calendars.get(position);
		} else {
			data = results.get(position - (offset < 0 ? 0 : offset));
		}
		return data;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getItemViewType(int position) {
		int type;
		int offset = calendars.size() - results.size();
		if (position < offset) {
			type = TYPE_CALENDAR;
		} else {
			// Rows from results use type 0 and calendar rows use type 1, which fits
			// getViewTypeCount of 2.
			type = matchViewType;
		}
		return type;
	}

	public final List<Results> getResults() {
		return results;
	}

	public final List<Calendar> getCalendars() {
		return calendars;
	}

	public final void setData(ArrayList<Results> results, ArrayList<Calendar> calendars) {
		// A null argument keeps the current list; non-null lists are stored as given, not copied.
		if (results != null) {
			this.results = results;
		}
		if (calendars != null) {
			this.calendars = calendars;
		}
		notifyDataSetChanged();
		if (!this.results.isEmpty() && !this.calendars.isEmpty() && nextMatchListener != null) {
			// With 10 calendars and 4 results this is 5, the last calendar row before the results
			// begin.
			int matchPosition = this.calendars.size() - this.results.size() - 1;
			nextMatchListener.onNextMatchDataLoad(matchPosition);
			// Cleared so the callback fires on only one load.
			nextMatchListener = null;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The ListView recycles views per view type, so a reused convertView already has the class
		// this branch casts to.
		if (getItemViewType(position) == matchViewType) {
			if (convertView == null) {
				convertView = new MatchView(mContext);
			}
			((MatchView) convertView).setMatch((Results) getItem(position));
		} else if (getItemViewType(position) == TYPE_CALENDAR) {
			if (convertView == null) {
				convertView = new CalendarView(mContext);
			}
			((CalendarView) convertView).setCalendar((Calendar) getItem(position));
		}
		return convertView;
	}
}
