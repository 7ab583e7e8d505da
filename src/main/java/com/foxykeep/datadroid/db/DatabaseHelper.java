/*
 * Creates and versions the SQLite file behind a cache table keyed by URL, with a result text and a
 * timestamp per row, which the provider in the same package opens through this helper.
 */
package com.foxykeep.datadroid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "datadroid_cache.db";
    public static final String TABLE_NAME = "DATADROID_CACHE";

    /**
     * The order here differs from the CREATE statement's column order, so column positions in a
     * cursor follow the projection asked for, not this array.
     */
    public static final String[] COLUMNS = new String[] {
        "url", "result", "timestamp"
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // url is the primary key, so a second row with the same url conflicts with the first; the
        // provider's insert uses replace, which overwrites the old row.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(timestamp BIGINT, url VARCHAR(255) PRIMARY KEY, result TEXT);");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        try {
            // Any version change drops the table and every cached row, then recreates it; an
            // exception from the drop is swallowed so onCreate still runs.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        } catch (Exception e) {}
        onCreate(db);
    }

}
