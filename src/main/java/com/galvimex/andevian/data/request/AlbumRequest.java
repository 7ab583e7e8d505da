/*
 * Fetches a fixed club feed and turns its top-level JSON array into Album objects, returned under
 * the "album" key of a new bundle. getUrl ignores the request bundle, and parseResponse ignores
 * the incoming bundle too.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Album;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumRequest extends BaseWorker {

    private final String albumUrl = "http://www.club.example/flux.php?type=galerie";

    public AlbumRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();

        ArrayList<Album> matches = new ArrayList<Album>();

        // A malformed response or element is only logged. Albums parsed before the failure stay in
        // the list, so the caller gets a partial or empty list rather than an error.
        try {
            JSONArray matchesList = new JSONArray(response);

            for (int i = 0; i < matchesList.length(); i++) {
                JSONObject matchJson = matchesList.getJSONObject(i);
                Album p = new Album(matchJson);
                matches.add(p);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        b.putParcelableArrayList("album", matches);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        return albumUrl;
    }

}
