/*
 * Builds each row from the list_item_match layout, reusing convertView when the list offers one,
 * and hands the entry at that position to the row.
 */
package com.galvimex.andevian.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.views.CalendarView;

/**
 * List adapter of the calendar entries, each shown in a calendar row.
 */
public final class MatchListAdapter extends BaseListAdapter<Calendar> {

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // The layout is inflated against the parent for layout parameters but not attached,
        // because the list attaches the returned view. Its root must be a CalendarView for the
        // cast below.
        final View view = convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match,
                parent, false) : convertView;
        ((CalendarView) view).setCalendar(getItem(position));
        return view;
    }
}
