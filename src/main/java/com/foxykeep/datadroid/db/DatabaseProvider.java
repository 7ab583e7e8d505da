package com.foxykeep.datadroid.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class DatabaseProvider extends ContentProvider {

    private DatabaseHelper databaseHelper;
    /**
     * Static and filled only by the first onCreate in the process, so every later instance keeps
     * the authority registered then.
     */
    private static UriMatcher sUriMatcher;

    public String mAuthority;

    private static final String LOG_TAG = "DatabaseProvider";

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int retour = 0;

        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // match gives 1 only for the table URI registered in onCreate; any other URI throws,
            // and the catch below turns that into a return of 0.
            switch (sUriMatcher.match(uri)) {
                case 1:
                    retour = db.delete(DatabaseHelper.TABLE_NAME, selection, selectionArgs);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            // On any failure, an unknown URI included, the caller sees 0 rows deleted, the same as
            // a delete that matched nothing.
            retour = 0;
        }

        return retour;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case 1:
                // Returns the table name rather than a MIME type; getType is the only method here
                // whose unknown-URI exception reaches the caller.
                return DatabaseHelper.TABLE_NAME;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri uriRetour = null;

        try {
            // A null values argument becomes an empty set, so replace still runs instead of
            // failing on null.
            ContentValues valuesCopy = (values != null) ? new ContentValues(values) : new ContentValues();

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            switch (sUriMatcher.match(uri)) {
                case 1:
                    // replace removes any row with the same url and inserts the new one, returning
                    // the new rowid, or -1 on error.
                    long id = db.replace(DatabaseHelper.TABLE_NAME, null, valuesCopy);
                    if (id > 0) {
                        Uri newUri = ContentUris.withAppendedId(Uri.parse("content://" + mAuthority + "/" + DatabaseHelper.TABLE_NAME), id);
                        getContext().getContentResolver().notifyChange(newUri, null);
                        uriRetour = newUri;
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }

        return uriRetour;
    }

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());

        mAuthority = getAuthority(getContext());

        // Registers the URI only once per process because the matcher is static and shared by all
        // instances.
        if (sUriMatcher == null) {
            sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            sUriMatcher.addURI(mAuthority, DatabaseHelper.TABLE_NAME, 1);
        }

        return true;
    }

    public static String getAuthority(Context context) {
        // Example: package com.example gives com.example.Datadroid.DatabaseProvider; DatabaseUris
        // builds URIs from this same string, so it must match the authority declared for this
        // provider in the manifest.
        return context.getPackageName() + ".Datadroid.DatabaseProvider";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;

        try {

            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

            switch (sUriMatcher.match(uri)) {
                case 1:
                    qb.setTables(DatabaseHelper.TABLE_NAME);
                    SQLiteDatabase db = databaseHelper.getReadableDatabase();

                    c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
                    // Lets the cursor's observers hear the notifyChange calls made by delete,
                    // insert and update on this URI.
                    c.setNotificationUri(getContext().getContentResolver(), uri);
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            c = null;
        }

        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int retour = 0;

        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            switch (sUriMatcher.match(uri)) {
                case 1:
                    retour = db.update(DatabaseHelper.TABLE_NAME, values, selection, selectionArgs);
                    // Notifies observers even when no row was changed.
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;

                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
            retour = 0;
        }

        return retour;
    }

}
