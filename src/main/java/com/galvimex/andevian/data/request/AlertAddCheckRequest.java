/*
 * Registers a push alert for every calendar entry in the "items" list by running a fresh
 * AlertAddRequest for each entry. It then returns the same input bundle with the entries updated
 * and an overall "result" flag. It supplies its own execute, and its getUrl and parseResponse just
 * return null.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.data.RequestBundles;

import java.util.ArrayList;

public final class AlertAddCheckRequest extends BaseWorker {

    /**
     * Starts true and becomes false as soon as one nested request returns null. Nothing in this
     * class sets it back to true.
     */
    private boolean allRegistered = true;

    public AlertAddCheckRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle execute(Bundle data) {
        final ArrayList<Calendar> results = data.getParcelableArrayList("items");
        AlertAddRequest request;
        for (int i = 0; i < results.size(); i++) {
            Calendar calendar = results.get(i);
            request = new AlertAddRequest(mContext);
            // A non-null bundle counts as success and marks the entry registered. Entries are
            // changed in place, so the list put back holds the same objects.
            Bundle b = request.execute(RequestBundles.createMatchBundle(calendar.match_id_fff));
            if (b != null) {
                calendar.isRegistered = true;
            } else {
                allRegistered = false;
            }
        }
        data.putParcelableArrayList("items", results);
        data.putBoolean("result", allRegistered);
        return data;
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        return null;
    }

    @Override
    public final String getUrl(Bundle data) {
        return null;
    }
}
