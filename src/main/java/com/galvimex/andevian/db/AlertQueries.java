/*
 * Reads alert ids through the app's own content provider instead of opening the database directly.
 * The URI is the DatabaseProvider authority plus a table name, which the provider's matcher maps
 * back to a Table constant.
 */
package com.galvimex.andevian.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public final class AlertQueries {

    public static Uri getTableUri(Context context, String table) {
        return Uri.parse("content://" + DatabaseProvider.getAuthority(context) + "/" + table);
    }

    public static ArrayList<Long> getAlertIds(Context context) {
        ArrayList<Long> ret = null;

        Cursor cursor = context.getContentResolver().query(
            getTableUri(context, Table.ALERT.tableName),
            AlertDatabaseHelper.ID_COLUMNS,
            null,
            null,
            null);
        // Returns null, not an empty list, when the cursor is null or has no rows, so callers must
        // check for null.
        if (cursor != null && cursor.getCount() != 0) {
            ret = new ArrayList<Long>();

            while (cursor.moveToNext()) {
                ret.add(cursor.getLong(cursor.getColumnIndex("id")));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return ret;
    }

}
