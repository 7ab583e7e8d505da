/*
 * Fetches the full club player feed, a top-level JSON array, and keeps only players whose position
 * equals the "position" string of the request bundle. Matches go under "result". Filtering happens
 * on the client, so the URL is the same for every position.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerByPositionRequest extends BaseWorker {

    private final String playerUrl = "http://www.club.example/flux.php?type=joueur";

    public PlayerByPositionRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();

        String position = bundle.getString("position");

        ArrayList<Player> players = new ArrayList<Player>();

        try {
            JSONArray playersList = new JSONArray(response);

            for (int i = 0; i < playersList.length(); i++) {
                JSONObject playerJson = playersList.getJSONObject(i);
                Player p = new Player(playerJson);
                // The match is exact and case-sensitive. With no "position" in the bundle nothing
                // matches and the list is empty.
                if (position != null && position.equals(p.player_position)) {
                    players.add(p);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        b.putParcelableArrayList("result", players);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        return playerUrl;
    }

}
