/*
 * Lists the provider's tables; each ordinal doubles as its URI match code.
 */
package com.galvimex.twitternetcolib.db;

public enum TwitterTable {

	TWITTER_USER("TwitterUser"), TWITTER_CACHE("DATADROID_CACHE");
	public String tableName;

	TwitterTable(String tableName) {
		this.tableName = tableName;
	}
}
