/*
 * Creates and versions the app's SQLite database, which holds two tables: one for user profiles
 * with their OAuth token pair, and one cache table keyed by URL. On first open, onCreate builds
 * both tables. When the stored version differs from DATABASE_VERSION, onUpgrade drops both tables
 * and calls onCreate again, so every stored row is discarded rather than migrated.
 */
package com.galvimex.twitternetcolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TwitterDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "andtwitter.db";
	/**
	 * Raising this number makes the framework call onUpgrade on the next open, which wipes and
	 * recreates both tables.
	 */
	private static final int DATABASE_VERSION = 2;

	/**
	 * These two names match the tableName values of TwitterTable, which the provider uses to route
	 * each URI to its table.
	 */
	private static final String TWITTER_USER_TABLE_NAME = "TwitterUser";
	private static final String CACHE_TABLE_NAME = "DATADROID_CACHE";

	/**
	 * Holds the same column names as the users CREATE statement but in a different order (the
	 * token columns move), so positions in this array do not line up with table column positions.
	 */
	public static final String[] TWITTER_USER_COLUMNS = { "location",
			"default_profile", "statuses_count", "profile_background_tile",
			"lang", "profile_link_color", "id", "following",
			"favourites_count", "protected", "profile_text_color",
			"contributors_enabled", "verified", "description", "name",
			"profile_sidebar_border_color", "profile_background_color",
			"created_at", "default_profile_image", "followers_count",
			"profile_image_url_https", "geo_enabled",
			"profile_background_image_url",
			"profile_background_image_url_https", "follow_request_sent", "url",
			"utc_offset", "time_zone", "notifications",
			"profile_use_background_image", "friends_count",
			"profile_sidebar_fill_color", "screen_name", "id_str",
			"profile_image_url", "TWITTERUSER_OAUTH_TOKEN",
			"TWITTERUSER_OAUTH_TOKEN_SECRET", "show_all_inline_media",
			"is_translator", "listed_count" };

	/**
	 * The url column is the cache table's primary key in the CREATE statement below.
	 */
	public static final String[] CACHE_COLUMNS = { "url", "result", "timestamp" };

	public TwitterDatabaseHelper(Context context) {
		// A null cursor factory makes queries return the framework's default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		try {
			// This table has no primary key or unique column, so the provider's replace always
			// adds a new row and duplicate users with the same id can coexist.
			String usersTableString = "CREATE TABLE "
					+ TWITTER_USER_TABLE_NAME
					+ "("
					+ "location VARCHAR(255), "
					+ "default_profile INTEGER, "
					+ "statuses_count INTEGER, "
					+ "profile_background_tile INTEGER, "
					+ "lang VARCHAR(255), "
					+ "profile_link_color VARCHAR(255), "
					+ "id BIGINT, "
					+ "following VARCHAR(255), "
					+ "favourites_count INTEGER, "
					+ "protected INTEGER, "
					+ "profile_text_color INTEGER, "
					+ "contributors_enabled INTEGER, "
					+ "verified INTEGER, "
					+ "description VARCHAR(255), "
					+ "name VARCHAR(255), "
					+ "profile_sidebar_border_color VARCHAR(255), "
					+ "profile_background_color VARCHAR(255), "
					+ "created_at VARCHAR(255), "
					+ "default_profile_image INTEGER, "
					+ "followers_count INTEGER, "
					+ "profile_image_url_https VARCHAR(255), "
					+ "geo_enabled INTEGER, "
					+ "profile_background_image_url VARCHAR(255), "
					+ "profile_background_image_url_https VARCHAR(255), "
					+ "follow_request_sent VARCHAR(255), "
					+ "url VARCHAR(255), "
					+ "utc_offset VARCHAR(255), "
					+ "time_zone VARCHAR(255), "
					+ "notifications VARCHAR(255), "
					+ "profile_use_background_image INTEGER, "
					+ "friends_count INTEGER, "
					+ "profile_sidebar_fill_color VARCHAR(255), "
					+ "screen_name VARCHAR(255), "
					+ "id_str VARCHAR(255), "
					+ "profile_image_url VARCHAR(255), "
					+ "show_all_inline_media INTEGER, "
					+ "is_translator INTEGER, "
					+ "TWITTERUSER_OAUTH_TOKEN VARCHAR(255), "
					+ "TWITTERUSER_OAUTH_TOKEN_SECRET VARCHAR(255), "
					+ "listed_count INTEGER);";
			// Because url is the PRIMARY KEY, a replace with an existing url deletes the old row
			// and writes the new one, keeping at most one cache entry per URL.
			String cacheTableString = "CREATE TABLE " + CACHE_TABLE_NAME + "("
					+ "timestamp BIGINT, "
					+ "url VARCHAR(255) PRIMARY KEY, "
					+ "result TEXT);";
			// Both statements share one try block, so if the first throws, the cache table is
			// never created and the error is dropped without notice.
			db.execSQL(usersTableString);
			db.execSQL(cacheTableString);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		try {
			// Both tables are dropped no matter which oldVersion and newVersion are passed.
			db.execSQL("DROP TABLE IF EXISTS " + TWITTER_USER_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + CACHE_TABLE_NAME);
		} catch (Exception e) {
		}
		// This call sits outside the try, so the tables are recreated even if a drop failed.
		onCreate(db);
	}

}
