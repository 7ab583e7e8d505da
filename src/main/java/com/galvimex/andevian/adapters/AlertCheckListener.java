package com.galvimex.andevian.adapters;

import android.widget.CompoundButton;

import com.galvimex.andevian.bo.Calendar;

/**
 * Reports a checkbox toggle to the owning CalendarAdapter's itemListener, together with the
 * Calendar that row was bound to, so each row reports its own match.
 */
final class AlertCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CalendarAdapter adapter;
	final Calendar calendar;

	AlertCheckListener(CalendarAdapter adapter, Calendar calendar) {
		this.adapter = adapter;
		this.calendar = calendar;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.itemListener.onItemSelected(calendar, isChecked);
	}
}
