/*
 * Robolectric tests of the calendar screen and of the match details it opens. calendar builds the
 * list screen and settles the host, details taps a row, takes the intent that tap started and
 * builds MatchDetailsActivity from it, and page returns the fragment of one tab of the details
 * pager. The list holds five fixtures followed by six results. The tests check the selection on
 * the next match, lookups by date, the four tabs of a played, a coming and a cup match, and the
 * layout of the progress header and of the tab labels.
 */
package com.galvimex.andevian.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.Match;
import com.galvimex.andevian.bo.Results;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.views.FieldView;
import com.galvimex.andevian.views.MatchProgressView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    private static CalendarAndResultActivity calendar() {
        CalendarAndResultActivity activity = Robolectric.buildActivity(CalendarAndResultActivity.class).setup().get();
        ServiceHost.settle();
        return activity;
    }

    /** The details of the match at a row of the calendar, as a tap opens them. */
    private static MatchDetailsActivity details(CalendarAndResultActivity activity, int position) {
        ListView list = activity.mList;
        // The first laid-out child is passed as the clicked view for any position; the position
        // argument is what selects the row.
        list.performItemClick(list.getChildAt(0), position, 0);
        // getNextStartedActivity returns the intent recorded by the tap without launching
        // anything, so the details activity is built here from that intent and then settled.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MatchDetailsActivity details = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get();
        ServiceHost.settle();
        return details;
    }

    private static Fragment page(MatchDetailsActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The tests below use tab 0 for standings, 1 for lineups, 2 for the competition's matches
        // and 3 for statistics.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void showsFixturesAboveResultsFromTheNextMatch() {
        CalendarAndResultActivity activity = calendar();
        // Five fixtures, then the six results, newest first; the list opens on the next match,
        // the cup tie.
        assertEquals(11, activity.mAdapter.getCount());
        // Rows 3 and 4 are the last two fixtures, 7007 then the cup tie 7011, and row 5 is the
        // newest result, a Results rather than a Calendar, so the adapter mixes the two types at
        // that boundary.
        assertEquals(7007, ((Calendar) activity.mAdapter.getItem(3)).match_id_fff);
        assertEquals(7011, ((Calendar) activity.mAdapter.getItem(4)).match_id_fff);
        assertEquals(7006, ((Results) activity.mAdapter.getItem(5)).match_id_fff);
        assertEquals(4, activity.mList.getSelectedItemPosition());
    }

    @Test
    public void datePickerOpensAndAPickedDayScrollsToItsMatch() {
        CalendarAndResultActivity activity = calendar();
        activity.findViewById(R.id.fab).performClick();
        // Idling the main looper lets the fab's fragment transaction run, so the picker can be
        // found under the simple name of its class as tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(DatePickerDialog.class.getSimpleName());
        assertNotNull(picker);
        // 3 October 2026, the day of the match against Valmont, the fourth result below the
        // five fixtures.
        new DatePickerDateSetListener(new DatePickerClickListener(activity)).onDateSet(2026, java.util.Calendar.OCTOBER, 3);
        // Fixtures fill rows 0 to 4 and results start at row 5, so the fourth result is at row 8.
        assertEquals(8, activity.mList.getSelectedItemPosition());
    }

    @Test
    public void nearestMatchOfADateIsItsRow() {
        CalendarAndResultActivity activity = calendar();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // clear resets every field, the time of day included, so each instant set below is
        // midnight of that day in the default time zone.
        day.clear();
        // Two days before the next match, a fixture; then the day before a result, nearer to the
        // result's day than to its kick-off.
        day.set(2027, java.util.Calendar.JANUARY, 14);
        activity.scrollToDate(day.getTimeInMillis());
        // The first date resolves to the fixture at row 3, and the second to the result at row 6.
        assertEquals(3, activity.mList.getSelectedItemPosition());
        day.set(2026, java.util.Calendar.NOVEMBER, 13);
        activity.scrollToDate(day.getTimeInMillis());
        assertEquals(6, activity.mList.getSelectedItemPosition());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void playedMatchShowsItsStandingsLineupsCalendarAndStats() {
        // Row 6 is the second result from the top, a played match, so every tab has data to show.
        MatchDetailsActivity activity = details(calendar(), 6);
        assertEquals("1", ((TextView) activity.findViewById(R.id.score_a)).getText().toString());

        ListView standings = (ListView) page(activity, 0).getView().findViewById(R.id.list);
        // The legend, then the nine teams.
        assertEquals(10, standings.getAdapter().getCount() - standings.getHeaderViewsCount());

        ListView lineups = (ListView) page(activity, 1).getView().findViewById(R.id.list);
        assertTrue(lineups.getAdapter().getCount() > 11);
        // The pitch is drawn again when its row is bound.
        FieldView pitch = (FieldView) lineups.findViewById(R.id.field_view);
        // Clearing the flag first makes wasInvalidated reflect only the rebind that follows.
        shadowOf(pitch).clearWasInvalidated();
        // Position getHeaderViewsCount is the first data row, the one holding the pitch, and
        // passing the pitch as the recycled view makes the adapter bind that same view.
        lineups.getAdapter().getView(lineups.getHeaderViewsCount(), pitch, lineups);
        assertTrue(shadowOf(pitch).wasInvalidated());

        // The league's ten matches, without the cup tie.
        ListView competition = (ListView) page(activity, 2).getView().findViewById(R.id.list);
        assertEquals(10, competition.getAdapter().getCount() - competition.getHeaderViewsCount());

        // Each statistic once.
        ListView stats = (ListView) page(activity, 3).getView().findViewById(R.id.list);
        Set<String> labels = new HashSet<>();
        for (int i = stats.getHeaderViewsCount(); i < stats.getAdapter().getCount(); i++) {
            TextView label = (TextView) stats.getAdapter().getView(i, null, stats).findViewById(R.id.label);
            // A row without a label view is allowed; a label seen twice makes add return false and
            // fails the test.
            assertTrue(label == null || labels.add(label.getText().toString()));
        }
        assertTrue(labels.size() > 5);

        // The header's thin bar and, below it, the whole label.
        MatchProgressView progress = (MatchProgressView) activity.findViewById(R.id.match_progress);
        int bar = activity.getResources().getDimensionPixelOffset(R.dimen.match_progress_height);
        Rect label = new Rect();
        // Measures the nine characters of Full-time with the view's own paint; label.bottom is
        // then the text's depth below its baseline.
        progress.getPaint().getTextBounds("Full-time", 0, 9, label);
        // The baseline, plus the bar's height, plus that depth must fit within the view's height,
        // so the label drawn below the bar is not cut off.
        assertTrue(progress.getBaseline() + bar + label.bottom <= progress.getHeight());
        assertTrue(label.width() <= progress.getWidth());

        // Each tab's label on one line within its tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(1, tab.getLayout().getLineCount());
            // The first line's width must fit within the tab minus its total left and right
            // padding; together with the single line, the label is neither wrapped nor wider than
            // its room.
            assertTrue(tab.getLayout().getLineWidth(0) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
        }
    }

    @Test
    public void comingMatchCountsDownWhereAPlayedOneShowsNoData() {
        MatchDetailsActivity coming = details(calendar(), 3);
        // Row 3 is a fixture, so its lineups tab has no data yet.
        ViewSwitcher empty = (ViewSwitcher) page(coming, 1).getView().findViewById(R.id.empty_switcher);
        // Child 1 of the switcher is the countdown, whose text view must read jours.
        assertEquals(1, empty.getDisplayedChild());
        assertEquals("jours", ((TextView) empty.getCurrentView().findViewById(R.id.text)).getText().toString());

        // Row 10 is the last row, the oldest result; its statistics tab shows child 0, the no-data
        // view, instead of a countdown.
        MatchDetailsActivity oldest = details(calendar(), 10);
        empty = (ViewSwitcher) page(oldest, 3).getView().findViewById(R.id.empty_switcher);
        assertEquals(0, empty.getDisplayedChild());
    }

    @Test
    public void cupTieListsItsCompetitionAloneAndHasNoStandings() {
        MatchDetailsActivity cup = details(calendar(), 4);
        ListView competition = (ListView) page(cup, 2).getView().findViewById(R.id.list);
        // Beyond its header views, the cup tie's competition tab holds a single row.
        assertEquals(1, competition.getAdapter().getCount() - competition.getHeaderViewsCount());
        // The cup has no table: the feed answers a message, and only the legend is shown.
        ListView standings = (ListView) page(cup, 0).getView().findViewById(R.id.list);
        assertEquals(1, standings.getAdapter().getCount() - standings.getHeaderViewsCount());
    }
}
