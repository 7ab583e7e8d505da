/*
 * Fetches a league table for the division named by the request bundle's "division" string. Each
 * "flux" entry is returned as a Rank under "result", in feed order.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Rank;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankingRequest extends BaseWorker {

    private final String rankingUrlFormat = "http://www.feeds.example/%s/get_ranking/%s.ijson";

    private final String fluxKey = "flux";

    public RankingRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();
        ArrayList<Rank> ranks = new ArrayList<Rank>();

        try {
            JSONObject wrapper = new JSONObject(response);
            JSONArray tmp = wrapper.getJSONArray(fluxKey);
            for (int i = 0; i < tmp.length(); i++) {
                JSONObject rankJson = tmp.getJSONObject(i);
                Rank rank = new Rank(rankJson);
                ranks.add(rank);
            }
        } catch (JSONException e) {
            // Parse errors are only logged; ranks read before the error are still returned.
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", ranks);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        // A missing "division" key gives null, which String.format prints as the text "null" in
        // the path.
        return String.format(rankingUrlFormat, "appsetg", data.getString("division"));
    }

}
