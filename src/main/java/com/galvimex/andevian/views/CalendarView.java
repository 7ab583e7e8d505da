/*
 * Shows one fixture: both team logos, the date, an optional kickoff time, the stadium name and the
 * competition name. The layout is inflated into this LinearLayout and its child views are looked
 * up once. setCalendar then fills them from a Calendar object. Logos load asynchronously through
 * Picasso with a placeholder drawable.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class CalendarView extends LinearLayout {
    /**
     * Formats day and month as two digits separated by a dot, such as "07.03".
     */
    private static final SimpleDateFormat sDateTimeFormat = new SimpleDateFormat("dd'.'MM");
    private ImageView team_a_logo;
    private ImageView team_b_logo;
    private TextView date;
    private TextView time;
    private TextView stadium;
    private TextView division;

    public CalendarView(Context context) {
        super(context);
        initialize();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // With this view as the root, the inflated children are added directly to it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_calendar, this);
        team_a_logo = (ImageView) findViewById(R.id.team_a_logo);
        team_b_logo = (ImageView) findViewById(R.id.team_b_logo);
        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);
        stadium = (TextView) findViewById(R.id.stadium);
        division = (TextView) findViewById(R.id.division);
    }

    public void setCalendar(Calendar calendar) {
        // The placeholder shows until the logo loads, and if it fails to load.
        Picasso.with(getContext()).load(calendar.match_t1_logo).placeholder(R.drawable.def_logo_rose).into(team_a_logo);
        Picasso.with(getContext()).load(calendar.match_t2_logo).placeholder(R.drawable.def_logo_rose).into(team_b_logo);
        // The date text is always set; the time shows only when IsThereHour is true.
        date.setText(sDateTimeFormat.format(calendar.getDate()));
        if (calendar.IsThereHour()) {
            // The time uses the device's 12- or 24-hour setting through Android's DateFormat.
            time.setText(DateFormat.getTimeFormat(getContext()).format(calendar.getDate()));
        } else {
            // The time is cleared explicitly, so a reused view does not keep the time from an
            // earlier fixture.
            time.setText(null);
        }
        stadium.setText(calendar.match_stade_name);
        division.setText(calendar.comp_name);
    }
}
