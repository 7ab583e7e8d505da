/*
 * Replacement for the date picker dialog (the served 0.0.2 has no highlighted days and none of
 * the members below in this form): a month calendar, with the given days highlighted in their
 * colours, between the given years; the picked day is told to the listener.
 */
package com.fourmob.datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    private OnDateSetListener mListener;
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mShown = Calendar.getInstance();
    /** The highlight colour of each day, keyed by the day's year * 10000 + month * 100 + day. */
    private final Map<Integer, Integer> mHighlights = new HashMap<Integer, Integer>();
    private int mMinYear = 1900;
    private int mMaxYear = 2100;
    private boolean mYearClickEnabled = true;
    private boolean mCloseOnSingleTapDay = true;
    private TextView mTitle;
    private LinearLayout mDays;

    /**
     * The vibrate argument is never read in this stub, unlike the library's dialog, which uses it
     * to vibrate when a day is tapped.
     */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month,
            int day, boolean vibrate, Map<Long, Integer> highlights) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        dialog.mSelected.clear();
        dialog.mSelected.set(year, month, day);
        dialog.mShown.clear();
        dialog.mShown.set(year, month, 1);
        Calendar calendar = Calendar.getInstance();
        for (Map.Entry<Long, Integer> highlight : highlights.entrySet()) {
            calendar.setTimeInMillis(highlight.getKey());
            dialog.mHighlights.put(key(calendar), highlight.getValue());
        }
        return dialog;
    }

    private static int key(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setYearRange(int minYear, int maxYear) {
        mMinYear = minYear;
        mMaxYear = maxYear;
    }

    /** Whether a tap on the title steps through the years, beside the months. */
    public void setYearClickEnabled(boolean enabled) {
        mYearClickEnabled = enabled;
    }

    /** Whether a tap on a day picks it at once, instead of waiting for OK. */
    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
        mCloseOnSingleTapDay = closeOnSingleTapDay;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(getActivity());
        header.addView(button("<", -1));
        mTitle = new TextView(getActivity());
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setOnClickListener(this);
        header.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(button(">", 1));
        content.addView(header);
        mDays = new LinearLayout(getActivity());
        mDays.setOrientation(LinearLayout.VERTICAL);
        content.addView(mDays);
        showMonth();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(content);
        if (!mCloseOnSingleTapDay) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pick();
                }
            });
        }
        return builder.create();
    }

    private Button button(String text, int step) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setTag(step);
        button.setOnClickListener(this);
        return button;
    }

    /** Fills the grid with the days of the shown month, a row a week. */
    private void showMonth() {
        mTitle.setText(new DateFormatSymbols().getMonths()[mShown.get(Calendar.MONTH)] + " "
                + mShown.get(Calendar.YEAR));
        mDays.removeAllViews();
        Calendar day = (Calendar) mShown.clone();
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < blanks + count; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getActivity());
                mDays.addView(week);
            }
            TextView view = new TextView(getActivity());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 12, 0, 12);
            if (cell >= blanks) {
                day.set(Calendar.DAY_OF_MONTH, cell - blanks + 1);
                view.setText(String.valueOf(cell - blanks + 1));
                view.setTag(day.clone());
                view.setOnClickListener(this);
                Integer color = mHighlights.get(key(day));
                if (key(day) == key(mSelected)) {
                    view.setBackgroundColor(Color.DKGRAY);
                    view.setTextColor(Color.WHITE);
                } else if (color != null) {
                    view.setBackgroundColor(color);
                    view.setTextColor(Color.WHITE);
                }
            }
            week.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void pick() {
        if (mListener != null) {
            mListener.onDateSet(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH),
                    mSelected.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Calendar) {
            mSelected.setTimeInMillis(((Calendar) tag).getTimeInMillis());
            if (mCloseOnSingleTapDay) {
                pick();
                dismiss();
                return;
            }
        } else if (view == mTitle) {
            if (mYearClickEnabled) {
                mShown.add(Calendar.YEAR, 1);
                if (mShown.get(Calendar.YEAR) > mMaxYear) {
                    mShown.set(Calendar.YEAR, mMinYear);
                }
            }
        } else {
            Calendar next = (Calendar) mShown.clone();
            next.add(Calendar.MONTH, (Integer) tag);
            if (next.get(Calendar.YEAR) >= mMinYear && next.get(Calendar.YEAR) <= mMaxYear) {
                mShown.setTimeInMillis(next.getTimeInMillis());
            }
        }
        showMonth();
    }
}
