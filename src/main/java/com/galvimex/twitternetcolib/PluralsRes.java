/*
 * Exposes the library's retweet-count plurals resource id as a public constant.
 */
package com.galvimex.twitternetcolib;

public final class PluralsRes {

    public static final int retweetCountPlurals = R.plurals.retweetCountPlurals;
}
