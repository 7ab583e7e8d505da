/*
 * Runs a fresh AlertDeleteRequest for each calendar entry in "items", the counterpart of the add
 * check. It clears isRegistered on each entry whose request returns a non-null bundle. The list
 * and an overall "result" flag are written back into the input bundle.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.data.RequestBundles;

import java.util.ArrayList;

public final class AlertUnregisterCheckRequest extends BaseWorker {

    /**
     * Only ever goes from true to false. A single null result from any nested delete makes the
     * whole batch report false.
     */
    private boolean allUnregistered = true;

    public AlertUnregisterCheckRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle execute(Bundle data) {
        final ArrayList<Calendar> results = data.getParcelableArrayList("items");
        AlertDeleteRequest request;
        for (int i = 0; i < results.size(); i++) {
            Calendar calendar = results.get(i);
            request = new AlertDeleteRequest(mContext);
            // Each entry gets its own request instance, built from that entry's match id.
            Bundle b = request.execute(RequestBundles.createMatchBundle(calendar.match_id_fff));
            if (b != null) {
                calendar.isRegistered = false;
            } else {
                allUnregistered = false;
            }
        }
        data.putParcelableArrayList("items", results);
        data.putBoolean("result", allUnregistered);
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
