/*
 * Exposes the library's tweet-details dialog style resource id as a public constant.
 */
package com.galvimex.twitternetcolib;

public final class StyleRes {

    public static final int tweetDetailsDialog = R.style.TweetDetailsDialog;
}
