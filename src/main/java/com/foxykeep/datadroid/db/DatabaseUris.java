/*
 * Builds a table content URI from the provider's authority; only the cache table name matches
 * there.
 */
package com.foxykeep.datadroid.db;

import android.content.Context;
import android.net.Uri;

public final class DatabaseUris {

    public static Uri getTableUri(Context context, String tableName) {
        return Uri.parse("content://" + DatabaseProvider.getAuthority(context) + "/" + tableName);
    }

}
