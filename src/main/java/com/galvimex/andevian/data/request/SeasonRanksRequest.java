/*
 * Reads season rankings for one competition in one of two response shapes and writes them into the
 * request bundle. When the response has a non-empty "index" array, each index entry names an array
 * inside the "flux" object and becomes its own bundle key, and the kept keys are listed under
 * "index". Otherwise "flux" is read as a single array and stored under "result". The competition
 * id comes from "comp_id" or a resource default.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.TeamRank;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeasonRanksRequest extends JsonWorker {

    public SeasonRanksRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseJson(JSONObject response, Bundle bundle) {

        JSONArray index = response.optJSONArray("index");
        // For example, index ["A","B"] with flux {"A":[{...}],"B":[]} stores a list under "A" and
        // sets "index" to ["A"]. Empty or missing groups are left out.
        if (index != null && index.length() > 0) {
            final ArrayList<String> keys = new ArrayList<String>();
            JSONObject flux = response.optJSONObject("flux");
            if (flux != null) {
                int len = index.length();
                JSONArray ranksJson;
                for (int i = 0; i < len; i++) {
                    // Keys keep the order of the index array. A key listed twice is added twice to
                    // "index", and its list is written again.
                    final String key = index.optString(i);
                    ranksJson = flux.optJSONArray(key);
                    if (ranksJson != null) {
                        ArrayList<TeamRank> matches = new ArrayList<TeamRank>();
                        JSONObject rankJson;
                        int rankCount = ranksJson.length();
                        for (int j = 0; j < rankCount; j++) {
                            rankJson = ranksJson.optJSONObject(j);
                            if (rankJson != null) matches.add(new TeamRank(rankJson));
                        }
                        if (!matches.isEmpty()) {
                            keys.add(key);
                            bundle.putParcelableArrayList(key, matches);
                        }
                    }
                }
            }
            // Written even when "flux" is missing, in which case callers get an empty key list.
            bundle.putStringArrayList("index", keys);
        } else {
            putTeamRanks(response, bundle);
        }

        return bundle;
    }

    /**
     * Fallback shape: every array element is passed to TeamRank, including nulls from
     * optJSONObject, whereas the grouped branch skips nulls. A missing "flux" array yields an
     * empty "result" list.
     */
    private static void putTeamRanks(JSONObject response, Bundle data) {
        ArrayList<TeamRank> matches = new ArrayList<TeamRank>();
        JSONArray ranksJson = response.optJSONArray("flux");
        if (ranksJson != null) {
            JSONObject rankJson;
            int rankCount = ranksJson.length();
            for (int j = 0; j < rankCount; j++) {
                rankJson = ranksJson.optJSONObject(j);
                matches.add(new TeamRank(rankJson));
            }
        }
        data.putParcelableArrayList("result", matches);
    }

    @Override
    public final String getUrl(Bundle data) {
        // Without "comp_id" the competition falls back to the def_comp_id resource; the digits are
        // ASCII in any locale.
        return String.format(Locale.US, "http://www.feeds.example/gsmsoccerexp/get_season_ranks_comp/%d/1/0/0/0/en/0.ijson",
                data.getInt("comp_id", mContext.getResources().getInteger(R.integer.def_comp_id)));
    }

}
