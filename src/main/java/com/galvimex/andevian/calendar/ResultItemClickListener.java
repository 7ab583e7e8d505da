/*
 * Turns a tapped row, either a past result or a fixture, into a Match and starts
 * MatchDetailsActivity with it. Both row types carry the same fields, so toMatch copies them into
 * a JSON object shaped like the one Match is built from.
 */
package com.galvimex.andevian.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.Match;
import com.galvimex.andevian.bo.Results;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the details of the tapped result or fixture.
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarAndResultActivity activity;

    ResultItemClickListener(CalendarAndResultActivity calendarAndResultActivity) {
        activity = calendarAndResultActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // The tapped row view is disabled before the details screen starts, and nothing here
        // enables it again.
        v.setEnabled(false);
        final Object row = av.getItemAtPosition(position);
        final Match match;
        // Any row that is not a Results is cast to the bo Calendar type, so a third row type would
        // throw ClassCastException.
        if (row instanceof Results) {
            final Results r = (Results) row;
            match = toMatch(r.match_id_fff, r.fk_comp_id, r.match_t1_id, r.match_t2_id, r.match_s1, r.match_s2,
                    r.match_timestamp, r.match_statut, r.comp_name);
        } else {
            final Calendar c = (Calendar) row;
            match = toMatch(c.match_id_fff, c.fk_comp_id, c.match_t1_id, c.match_t2_id, c.match_s1, c.match_s2,
                    c.match_timestamp, c.match_statut, c.comp_name);
        }
        activity.startActivity(MatchDetailsActivity.getLaunchIntent(activity, match));
    }

    /**
     * The match of a row, as the match details read it; "J" marks a played match.
     */
    private static Match toMatch(long id, long compId, long team1, long team2, int score1, int score2,
            long timestamp, String statut, String compName) {
        try {
            // Example: a statut of "J" gives the period FullTime, and any other value, null
            // included, gives PreMatch.
            return new Match(new JSONObject().put("id", id).put("cid", compId).put("t1", team1)
                    .put("t2", team2).put("s1", score1).put("s2", score2).put("unixdate", timestamp)
                    .put("period", "J".equals(statut) ? "FullTime" : "PreMatch").put("comp_name", compName));
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException; it is rethrown unchecked so
            // callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
