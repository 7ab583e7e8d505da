/*
 * Exposes the alert tables through a ContentProvider. Its authority is the app package plus
 * ".db.DatabaseProvider", and the table name is the URI path. onCreate opens the helper and builds
 * the URI matcher. Each later call maps a URI's match code back to a Table constant by ordinal,
 * then runs the SQLite operation on that table. Writes call notifyChange, which reaches cursors
 * registered by query on the same URI. Query, insert, delete and update catch every exception and
 * return null or 0 instead of throwing.
 */
package com.galvimex.andpush.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class DatabaseProvider extends ContentProvider {

    /**
     * Static, so it is built by the first provider instance and shared by any instance created
     * later.
     */
    private static UriMatcher uriMatcher;

    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            // The match code for each table is its ordinal, so Table.values()[match] gives back
            // the same constant; for example, MatchAlerts gets code 1.
            for (int i = 0; i < Table.values().length; i++) {
                Table table = Table.values()[i];
                uriMatcher.addURI(getContext().getPackageName() + ".db.DatabaseProvider", table.tableName, i);
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the table name itself, looked up by match code; an unmatched URI gives -1, and
        // that index throws here without being caught.
        return Table.values()[uriMatcher.match(uri)].tableName;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            // An unmatched URI gives index -1; the exception is caught below, and the caller
            // receives null.
            Table table = Table.values()[uriMatcher.match(uri)];
            builder.setTables(table.tableName);
            SQLiteDatabase database = databaseHelper.getReadableDatabase();
            cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
            // Ties the cursor to this URI, so notifyChange from insert, delete or update tells its
            // observers to reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri = null;
        try {
            // Works on a copy, so the caller's values are not changed; null becomes an empty set.
            ContentValues tempCV = (values != null) ? new ContentValues(values) : new ContentValues();
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            String table = Table.values()[uriMatcher.match(uri)].tableName;
            // replace runs INSERT OR REPLACE and returns the new row id, or -1 on failure.
            long id = database.replace(table, null, tempCV);
            // Only a positive row id notifies observers and returns a URI; otherwise the result
            // stays null.
            if (id > 0) {
                Uri insertedUri = ContentUris.withAppendedId(
                        Uri.parse("content://" + getContext().getPackageName() + ".db.DatabaseProvider/" + table), id);
                getContext().getContentResolver().notifyChange(insertedUri, null);
                resultUri = insertedUri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsUpdated = 0;
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            String table = Table.values()[uriMatcher.match(uri)].tableName;
            rowsUpdated = database.delete(table, selection, selectionArgs);
            // Notifies on the request URI even when no row was deleted.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
            rowsUpdated = 0;
        }
        return rowsUpdated;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUpdated = 0;
        try {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            String table = Table.values()[uriMatcher.match(uri)].tableName;
            rowsUpdated = database.update(table, values, selection, selectionArgs);
            // Like delete, this notifies even when zero rows matched.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
            rowsUpdated = 0;
        }
        return rowsUpdated;
    }
}
