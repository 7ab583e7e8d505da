/*
 * Declares a single no-argument callback, onTopReached, for implementers to supply.
 */
package com.galvimex.twitternetcolib;

public interface TopReachedListener {

    void onTopReached();
}
