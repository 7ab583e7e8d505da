/*
 * Replacement for the date picker's listener (the served 0.0.2 lacks this form): told the day
 * that was picked.
 */
package com.fourmob.datetimepicker.date;

public interface OnDateSetListener {

    /** The picked day; month counts from 0, as in java.util.Calendar. */
    void onDateSet(int year, int month, int day);
}
