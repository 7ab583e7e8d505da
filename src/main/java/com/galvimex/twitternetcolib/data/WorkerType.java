/*
 * Kinds of request the service can run; they are looked up by ordinal, so their order matters.
 */
package com.galvimex.twitternetcolib.data;

public enum WorkerType {

    GET_TWEETS(), GET_TWEETS_LIST(), GET_MY_TWEETS(), GET_TWEETS_FOR_HASHTAG(),
    SEND_TWEET(), GET_TWITTER_RELATION(), RETWEET_TWEET(), DESTROY_TWEET(),
    STAR_TWEET(), UNSTAR_TWEET(), VERIFY_TWITTER_CREDS(), SEARCH_USERS(),
    TWITTER_FOLLOW(), TWITTER_UNFOLLOW(), UPLOAD_PICTURE();

    /**
     * Set only in the constructor, to false, so isEnabled returns false for every constant.
     */
    private boolean enabled;

    private WorkerType() {
        enabled = false;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
