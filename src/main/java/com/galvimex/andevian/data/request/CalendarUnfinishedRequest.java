/*
 * Reads the same calendar feed as CalendarReversedRequest but keeps feed order and drops entries
 * whose status is "J" or "A". It then flags each remaining entry whose match id is among the
 * locally stored alert ids. The filtered, flagged list goes under "result" in a new bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.db.AlertQueries;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarUnfinishedRequest extends BaseWorker {

    public CalendarUnfinishedRequest(Context context) {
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
                // The status check is exact and case-sensitive. A null status is kept, because
                // equals on the literal returns false.
                if (!"J".equals(calendar.match_statut) && !"A".equals(calendar.match_statut)) {
                    results.add(calendar);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after filtering, so flags apply only to kept entries. A null or empty id list
        // leaves every isRegistered untouched.
        final ArrayList<Long> alertIds = AlertQueries.getAlertIds(mContext);
        if (alertIds != null && alertIds.size() > 0) {
            for (Calendar calendar : results) {
                // Membership is tested with equals against the whole stored id list, once per
                // entry.
                if (alertIds.contains(calendar.match_id_fff)) {
                    calendar.isRegistered = true;
                }
            }
        }

        b.putParcelableArrayList("result", results);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        return String.format("http://www.feeds.example/%s/get_calendar_by_tid/%s.ijson", "appsetg", "553251");
    }

}
