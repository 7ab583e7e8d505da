/*
 * Names the SQL tables; each constant's ordinal doubles as its URI match code.
 */
package com.galvimex.andevian.db;

public enum Table {

    ALERT("Alert");

    public String tableName;

    Table(String tableName) {
        this.tableName = tableName;
    }

}
