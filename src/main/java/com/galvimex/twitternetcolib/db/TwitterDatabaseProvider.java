package com.galvimex.twitternetcolib.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class TwitterDatabaseProvider extends ContentProvider {

	private TwitterDatabaseHelper dbHelper;
	/**
	 * This is static, so it is built once per process by the first onCreate and shared by every
	 * instance after that.
	 */
	private static UriMatcher uriMatcher;

	/**
	 * The authority comes from the host package name, so each app that embeds this code gets its
	 * own authority.
	 */
	public static String getAuthority(Context context) {
		return context.getPackageName() + ".db.TwitterDatabaseProvider";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int rowsDeleted = 0;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// An unmatched URI gives UriMatcher.NO_MATCH (-1), and values()[-1] throws. The catch
			// below absorbs that, so delete returns 0.
			rowsDeleted = db.delete(
					TwitterTable.values()[uriMatcher.match(uri)].tableName,
					selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowsDeleted;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the raw table name, for example "TwitterUser", rather than a MIME type. An
		// unmatched URI throws here because nothing catches it.
		return TwitterTable.values()[uriMatcher.match(uri)].tableName;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
		try {
			ContentValues val;
			if (values != null) {
				// Works on a copy of the caller's values. A null argument becomes an empty set, so
				// the replace still runs.
				val = new ContentValues(values);
			} else {
				val = new ContentValues();
			}
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String table = TwitterTable.values()[uriMatcher.match(uri)].tableName;
			// replace inserts, or overwrites a row that conflicts on a unique key. It returns -1
			// on failure, which leaves result null.
			long rowId = db.replace(table, null, val);
			if (rowId > 0) {
				Uri insertedUri = Uri.parse("content://"
						+ getAuthority(getContext()) + "/" + table);
				Uri newUri = ContentUris.withAppendedId(insertedUri, rowId);
				getContext().getContentResolver().notifyChange(newUri, null);
				result = newUri;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new TwitterDatabaseHelper(getContext());
		// Each match code is registered as the loop index, which equals the enum ordinal that
		// every other method uses to index values().
		if (uriMatcher == null) {
			uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			for (int i = 0; i < TwitterTable.values().length; i++) {
				TwitterTable table = TwitterTable.values()[i];
				uriMatcher.addURI(getAuthority(getContext()), table.tableName,
						i);
			}
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		try {
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables(TwitterTable.values()[uriMatcher.match(uri)].tableName);

			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = builder.query(db, projection, selection, selectionArgs,
					null, null, sortOrder);
			// Ties the cursor to the request URI, so notifyChange calls on that URI from delete or
			// update reach its observers.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int rowsUpdated = 0;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			rowsUpdated = db.update(TwitterTable.values()[uriMatcher.match(uri)].tableName,
					values, selection, selectionArgs);
			// Observers are notified even when no rows changed.
			getContext().getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowsUpdated;
	}
}
