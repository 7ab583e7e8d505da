package com.galvimex.twitternetcolib.db;

import android.content.Context;
import android.net.Uri;

/**
 * Builds provider URIs for a given path key, such as a TwitterTable name, under this package's
 * authority.
 */
public final class TwitterUriFactory {

	public static Uri buildUri(Context context, String updateContentKey) {
		return Uri.parse("content://"
				+ TwitterDatabaseProvider.getAuthority(context) + "/"
				+ updateContentKey);
	}

}
