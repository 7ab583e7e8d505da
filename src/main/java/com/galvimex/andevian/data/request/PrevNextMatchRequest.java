/*
 * Fetches the team's previous and next match from a "flux" object and returns up to two
 * PrevNextMatch entries under "result". Each entry is labelled with a localized status string. The
 * URL is fixed, so the request bundle is not used.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.PrevNextMatch;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrevNextMatchRequest extends BaseWorker {

    private final String prevNextUrlFormat = "http://www.feeds.example/%s/get_prev_and_next_match_by_team/%s.ijson";

    private final String fluxKey = "flux";
    private final String prevKey = "prev";
    private final String nextKey = "next";

    public PrevNextMatchRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();

        ArrayList<PrevNextMatch> matches = new ArrayList<PrevNextMatch>();

        try {
            JSONObject wrapper = new JSONObject(response);
            JSONObject fluxList = wrapper.getJSONObject(fluxKey);

            JSONObject prevJson = null;
            JSONObject nextJson = null;

            // isNull is true both when the key is missing and when it holds JSON null.
            // optJSONObject also gives null for a value that is not an object, so any of these
            // cases skips the entry.
            if (!fluxList.isNull(prevKey))
                prevJson = fluxList.optJSONObject(prevKey);
            if (!fluxList.isNull(nextKey))
                nextJson = fluxList.optJSONObject(nextKey);

            // The previous match, if any, always comes first and the next match follows. The list
            // therefore holds zero, one or two items, and a single item may be either one.
            if (prevJson != null) {
                PrevNextMatch p = new PrevNextMatch(prevJson);
                // The label overwrites whatever status the constructor took from JSON.
                p.match_status = mContext.getString(R.string.dernier_match);
                matches.add(p);
            }
            if (nextJson != null) {
                PrevNextMatch p = new PrevNextMatch(nextJson);
                p.match_status = mContext.getString(R.string.prochain_match);
                matches.add(p);
            }
        } catch (JSONException e) {
            // A missing or non-object "flux" throws at getJSONObject and yields an empty list.
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", matches);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        return String.format(prevNextUrlFormat, "appsetg", "553251");
    }

}
