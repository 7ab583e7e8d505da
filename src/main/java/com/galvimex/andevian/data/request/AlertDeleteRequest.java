/*
 * Unsubscribes the device from one match's alerts. Once a response arrives, it deletes that match
 * id from the local Alert table and reports "result" true without reading the body.
 */
package com.galvimex.andevian.data.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.db.AlertQueries;
import com.galvimex.andevian.helpers.PrefsHelper;

public final class AlertDeleteRequest extends BaseWorker {

    public AlertDeleteRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();
        b.putBoolean("result", true);

        long matchId = bundle.getLong("match_id");

        mContext.getContentResolver().delete(AlertQueries.getTableUri(mContext, "Alert"), "id ='" + matchId + "'", null);

        b.putLong("match_id", matchId);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        long matchId = data.getLong("match_id");
        // The segment order differs from AlertAddRequest: here the Android id comes before the
        // package name.
        return String.format("http://www.feeds.example/lfpalertes/delmatch/%s/%s/%s/1.ijson",
                matchId,
                PrefsHelper.getAndroidId(mContext),
                mContext.getPackageName());
    }

}
