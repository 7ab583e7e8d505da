/*
 * Subscribes the device to alerts for one match. getUrl builds the subscription call from the
 * match id, package name, Android id and push registration id, and parseResponse records the match
 * id in the local Alert table. The response body is not inspected, so any response that reaches
 * parseResponse is reported as "result" true.
 */
package com.galvimex.andevian.data.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.BaseWorker;
import com.galvimex.andevian.db.AlertDatabaseHelper;
import com.galvimex.andevian.db.AlertQueries;
import com.galvimex.andevian.helpers.PrefsHelper;
import com.galvimex.andpush.PushRegistration;

public final class AlertAddRequest extends BaseWorker {

    public AlertAddRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String response, Bundle bundle) {
        Bundle b = new Bundle();
        b.putBoolean("result", true);

        long matchId = bundle.getLong("match_id");
        ContentValues cv = new ContentValues();
        cv.put("id", matchId);
        String selection = "id = '" + matchId + "'";
        // Looks up existing rows for this id before inserting. For id 42 the selection is id =
        // '42'.
        Cursor cursor = mContext.getContentResolver().query(AlertQueries.getTableUri(mContext, "Alert"),
                AlertDatabaseHelper.ID_COLUMNS, selection, null, null);
        // only store the alert if it is not already there
        if (cursor == null || cursor.getCount() == 0) {
            mContext.getContentResolver().insert(AlertQueries.getTableUri(mContext, "Alert"), cv);
        }
        // The cursor is closed whichever branch ran. A null cursor from the query is treated as
        // "no row", so the id is still inserted.
        if (cursor != null) {
            cursor.close();
        }

        b.putLong("match_id", matchId);

        return b;
    }

    @Override
    public final String getUrl(Bundle data) {
        // Argument order matters: match id, package name, Android id, then registration id. The
        // five trailing segments are fixed.
        return String.format("http://www.feeds.example/lfpalertes/addmatch/%s/%s/%s/%s/1/1/1/1/1.ijson",
                data.getLong("match_id"),
                mContext.getPackageName(),
                PrefsHelper.getAndroidId(mContext),
                PushRegistration.getRegistrationId(mContext));
    }

}
