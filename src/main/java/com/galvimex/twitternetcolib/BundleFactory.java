/*
 * Builds argument Bundles for requests, storing the id under the same "id" key either as a long or
 * as a string.
 */
package com.galvimex.twitternetcolib;

import android.os.Bundle;

public final class BundleFactory {

    public static Bundle createTextBundle(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putLong("id", -1L);
        return args;
    }

    public static Bundle createIdStringBundle(long id) {
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(id));
        return args;
    }

    public static Bundle createIdBundle(long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        return args;
    }

    public static Bundle createRetweetTweetRequest(long id) {
        return createIdBundle(id);
    }

    /**
     * Star requests get the id as a string (42 becomes "42"), while retweet requests get the long
     * 42. Readers must use getString or getLong to match.
     */
    public static Bundle createStarTweetRequest(long id) {
        return createIdStringBundle(id);
    }
}
