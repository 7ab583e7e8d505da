/*
 * Fetches the fixed team calendar feed and turns each entry of the "flux" array into a Calendar.
 * The entries are returned under "result" in reverse feed order.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Calendar;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarReversedRequest extends BaseWorker {

    public CalendarReversedRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();
        ArrayList<Calendar> results = new ArrayList<Calendar>();

        try {
            JSONArray calendarList = new JSONObject(response).getJSONArray("flux");
            for (int i = 0; i < calendarList.length(); i++) {
                JSONObject calendarJson = calendarList.getJSONObject(i);
                Calendar calendar = new Calendar(calendarJson);
                results.add(calendar);
            }
        } catch (JSONException e) {
            // On a JSON error the entries parsed so far are kept, so a truncated feed still yields
            // a partial list, which is then reversed.
            e.printStackTrace();
        }

        // Reverses in place: feed order A, B, C comes out as C, B, A.
        Collections.reverse(results);

        b.putParcelableArrayList("result", results);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        // Both path segments are fixed values, so the request bundle has no effect on the URL.
        return String.format("http://www.feeds.example/%s/get_calendar_by_tid/%s.ijson", "appsetg", "553251");
    }

}
