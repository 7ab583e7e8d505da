/*
 * Fetches the team's results feed at a fixed URL and returns each element of the "flux" array as a
 * Results object. They go under "result" in a new bundle, in feed order.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Results;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultsRequest extends BaseWorker {

    private final String resultsUrlFormat = "http://www.feeds.example/%s/get_resultats_by_tid/%s.ijson";

    private final String fluxKey = "flux";

    public ResultsRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle data) {
        // The incoming bundle is not used; the result always goes into a new bundle.
        Bundle b = new Bundle();

        ArrayList<Results> results = new ArrayList<Results>();

        try {
            JSONArray fluxList = new JSONObject(response).getJSONArray(fluxKey);

            for (int i = 0; i < fluxList.length(); i++) {
                JSONObject fluxJson = fluxList.getJSONObject(i);
                results.add(new Results(fluxJson));
            }
        } catch (JSONException e) {
            // A JSON error keeps the entries parsed so far, so a broken feed gives a partial or
            // empty list instead of an exception.
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", results);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        return String.format(resultsUrlFormat, "appsetg", "553251");
    }

}
