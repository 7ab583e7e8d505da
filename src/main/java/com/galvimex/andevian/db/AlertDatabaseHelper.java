/*
 * Opens or creates the SQLite file "bo.db" at schema version 1, holding one table named by
 * Table.ALERT with a single BIGINT id column. An upgrade drops that table and rebuilds it through
 * onCreate, so stored rows do not survive a version change.
 */
package com.galvimex.andevian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlertDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Projection used by AlertQueries when reading ids; it names the only column onCreate
     * declares.
     */
    public static final String[] ID_COLUMNS = new String[] {"id"};

    public AlertDatabaseHelper(Context context) {
        super(context, "bo.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Any exception from execSQL is caught and dropped here, so the caller sees no error.
        try {
            // create alert table
            String statement = "CREATE TABLE " + Table.ALERT.tableName + "(id BIGINT " + ");";
            db.execSQL(statement);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + Table.ALERT.tableName);
        } catch (Exception e) {
        }
        onCreate(db);
    }
}
