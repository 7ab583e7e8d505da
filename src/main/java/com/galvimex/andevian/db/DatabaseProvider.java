package com.galvimex.andevian.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class DatabaseProvider extends ContentProvider {
    private AlertDatabaseHelper dbHelper;
    /**
     * Static, so it is filled once per process and shared by every provider instance; match codes
     * equal Table ordinals.
     */
    private static UriMatcher uriMatcher = null;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // An unmatched URI yields NO_MATCH (-1), which makes this index throw; the catch then
            // leaves the result at 0.
            final Table table = Table.values()[uriMatcher.match(uri)];

            ret = db.delete(table.tableName, selection, selectionArgs);

            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public String getType(Uri uri) {
        // Maps the URI to its table name; unlike the other methods there is no catch, so an
        // unmatched URI's -1 index throws to the caller.
        return Table.values()[uriMatcher.match(uri)].tableName;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri ret = null;

        try {
            ContentValues newValues = null;
            // A null argument becomes an empty ContentValues rather than being passed on as null.
            if (values != null) {
                newValues = new ContentValues(values);
            } else {
                newValues = new ContentValues();
            }

            SQLiteDatabase db = dbHelper.getWritableDatabase();

            final Table table = Table.values()[uriMatcher.match(uri)];

            // replace behaves as INSERT OR REPLACE and returns the new row id, or -1 on failure.
            long rowId = db.replace(table.tableName, null, newValues);

            // Only a positive row id produces a result URI and a notification; otherwise the
            // method returns null.
            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(Uri.parse("content://" + getAuthority(getContext()) + "/" + table.tableName), rowId);

                getContext().getContentResolver().notifyChange(_uri, null);
                ret = _uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    // Returns the authority of this content provider
    public static String getAuthority(Context context) {
        // AlertQueries builds its URIs from this same string, so both sides agree on the
        // authority.
        String authority = context.getPackageName() + ".db.DatabaseProvider";
        return authority;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new AlertDatabaseHelper(getContext());

        // Only the first instance fills the matcher; table i is registered under code i, which the
        // index lookups in every operation rely on.
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            for (int i = 0; i < Table.values().length; ++i) {
                final Table table = Table.values()[i];
                uriMatcher.addURI(getAuthority(getContext()), table.tableName, i);
            }
        }
        // SQLiteOpenHelper opens the database lazily, on the first getReadableDatabase or
        // getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;

        try {
            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

            Table table = Table.values()[uriMatcher.match(uri)];
            queryBuilder.setTables(table.tableName);

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            // Registering the request URI lets the notifyChange calls in the write methods reach
            // this cursor's observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure the caller receives null, as it does for an unmatched URI.
            cursor = null;
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            final Table table = Table.values()[uriMatcher.match(uri)];

            ret = db.update(table.tableName, values, selection, selectionArgs);

            // Observers are notified even when no row changed.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
