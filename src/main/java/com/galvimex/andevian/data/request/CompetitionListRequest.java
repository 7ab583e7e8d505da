/*
 * Loads the competition list for this application, with the application id string resource as part
 * of the URL. Each element of the response's "flux" array becomes a Competition, stored under
 * "result" in the request bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Competition;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CompetitionListRequest extends JsonWorker {

    public CompetitionListRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseJson(JSONObject response, Bundle data) {
        ArrayList<Competition> list = new ArrayList<Competition>();
        // optJSONArray gives null when "flux" is absent or not an array, so the result is an empty
        // list instead of an exception.
        JSONArray fluxList = response.optJSONArray("flux");
        if (fluxList != null) {
            int length = fluxList.length();
            for (int i = 0; i < length; i++) {
                list.add(new Competition(fluxList.optJSONObject(i)));
            }
        }
        data.putParcelableArrayList("result", list);
        return data;
    }

    @Override
    public final String getUrl(Bundle data) {
        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer.
        return String.format("http://www.feeds.example/gsmsoccerexp/colored_list_comps/%s/en/1/0.ijson", Integer.parseInt(mContext.getResources().getString(R.string.application_id)));
    }

}
