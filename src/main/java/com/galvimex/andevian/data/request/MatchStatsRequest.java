/*
 * Fetches statistics for one match and returns the first two entries of the "flux" array as
 * "team_1" and "team_2" in the request bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.MatchStats;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MatchStatsRequest extends BaseWorker {

    public MatchStatsRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {

        MatchStats stats_team_1 = null;
        MatchStats stats_team_2 = null;

        try {
            JSONObject wrapper = new JSONObject(response);
            JSONArray statsList = wrapper.getJSONArray("flux");

            // Index 0 always becomes team 1 and index 1 team 2; any further entries are ignored.
            JSONObject statsJson = statsList.getJSONObject(0);
            stats_team_1 = new MatchStats(statsJson);

            statsJson = statsList.getJSONObject(1);
            stats_team_2 = new MatchStats(statsJson);
        } catch (JSONException e) {
            // With fewer than two elements, getJSONObject throws and stats_team_2 stays null.
            e.printStackTrace();
        }
 
        // Both keys are put together or not at all, so a caller never gets only one team. On
        // failure the bundle comes back unchanged.
        if (stats_team_1 != null && stats_team_2 != null) {
            bundle.putParcelable("team_1", stats_team_1);
            bundle.putParcelable("team_2", stats_team_2);
        }

        return bundle;
    }

    @Override
    public final String getUrl(Bundle data) {
        // A missing id gives -1 in the URL instead of throwing; the digits are ASCII in any locale.
        long matchId = data.getLong("id", -1);
        return String.format(Locale.US, "http://www.feeds.example/gsmsoccerexp/match_sheet_stats/%d.ijson", matchId);
    }

}
