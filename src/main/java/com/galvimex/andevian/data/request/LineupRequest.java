/*
 * Fetches a match lineup without HTTP caching, through NoCacheRequest, and splits it into one
 * player list per team. The lists are stored in the request bundle as "team_1" and "team_2". The
 * match id comes from the "id" key and the language from the device's default locale.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galvimex.andevian.bo.LineupPlayer;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LineupRequest extends NoCacheRequest {

    public LineupRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseJson(JSONObject response, Bundle bundle) {
        JSONObject wrapper = response.optJSONObject("flux");
        // When "flux" is missing or not an object, or holds no "Lineup" entries, the bundle comes
        // back without either team key. Callers must handle the keys being absent.
        if (wrapper == null) return bundle;
        JSONArray lineupJsonArray = wrapper.optJSONArray("Lineup");
        if (lineupJsonArray == null || lineupJsonArray.length() == 0) return bundle;

        int count = lineupJsonArray.length();

        ArrayList<LineupPlayer> lineup_team_1 = new ArrayList<LineupPlayer>();
        ArrayList<LineupPlayer> lineup_team_2 = new ArrayList<LineupPlayer>();
        JSONObject lineupJson;
        // Each row carries one player per side under t1 and t2. Both lists grow together and end
        // with the same length, so index i pairs the two players of row i.
        for (int i = 0; i < count; i++) {
            lineupJson = lineupJsonArray.optJSONObject(i);
            lineup_team_1.add(new LineupPlayer(lineupJson.optJSONObject("t1")));
            lineup_team_2.add(new LineupPlayer(lineupJson.optJSONObject("t2")));
        }

        bundle.putParcelableArrayList("team_1", lineup_team_1);
        bundle.putParcelableArrayList("team_2", lineup_team_2);

        return bundle;
    }

    @Override
    public final String getUrl(Bundle data) {
        long matchId = data.getLong("id");
        Log.i("GetMatchLineupWorker", String.format(Locale.US, "http://www.feeds.example/gsmsoccerexp/match_sheet_lineup/%s/%s.ijson", String.valueOf(matchId), Locale.getDefault().getLanguage()));
        // Locale.US keeps the number formatting stable, while the language segment comes from the
        // default locale, for example "fr" on a French device. The logged string is the same URL.
        return String.format(Locale.US, "http://www.feeds.example/gsmsoccerexp/match_sheet_lineup/%s/%s.ijson", String.valueOf(matchId), Locale.getDefault().getLanguage());
    }

}
