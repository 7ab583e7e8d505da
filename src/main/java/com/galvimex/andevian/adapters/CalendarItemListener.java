/*
 * Callback that receives a calendar row's match and its new checkbox state.
 */
package com.galvimex.andevian.adapters;

import com.galvimex.andevian.bo.Calendar;

public interface CalendarItemListener {

	void onItemSelected(Calendar item, boolean checked);
}
