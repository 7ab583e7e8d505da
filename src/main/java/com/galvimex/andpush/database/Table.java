/*
 * Names the two alert tables; each constant's ordinal doubles as its URI match code.
 */
package com.galvimex.andpush.database;

public enum Table {
    TEAM_ALERTS("TeamAlerts"),
    MATCH_ALERTS("MatchAlerts");


    public String tableName;

    Table(String tableName) {
        this.tableName = tableName;
    }
}
