/*
 * Keeps the alert settings in an on-device SQLite file with two tables, match alerts and team
 * alerts, which share one schema of a row id plus four integer flags. Raising the version passed
 * to the superclass makes the next open call onUpgrade. That method drops both tables, which
 * discards every stored row, and then rebuilds them through onCreate.
 */
package com.galvimex.andpush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column names in the order the CREATE TABLE statements declare them.
     */
    public static final String[] defaultColumns = new String[]{"id", "periods", "scores", "lineups", "cards"};
    public static final String[] columns = new String[]{"id", "periods", "scores", "lineups", "cards"};

    public DatabaseHelper(Context context) {
        super(context, "bo.db", null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // If the first CREATE fails, the second one is skipped, and the failure does not reach the
        // caller.
        try {
            // alert tables
            db.execSQL("CREATE TABLE " + Table.MATCH_ALERTS.tableName + "(id BIGINT, periods INTEGER, scores INTEGER, lineups INTEGER, cards INTEGER);");
            db.execSQL("CREATE TABLE " + Table.TEAM_ALERTS.tableName + "(id BIGINT, periods INTEGER, scores INTEGER, lineups INTEGER, cards INTEGER);");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // simply drop all tables to recreate based on new schema

        try {
            db.execSQL("DROP TABLE IF EXISTS " + Table.MATCH_ALERTS.tableName);
            db.execSQL("DROP TABLE IF EXISTS " + Table.TEAM_ALERTS.tableName);
        } catch (Exception ignored) {
        }

        // Runs after both drops, so the tables are recreated empty under the current schema.
        onCreate(db);
    }
}
