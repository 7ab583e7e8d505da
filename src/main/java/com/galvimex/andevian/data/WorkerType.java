/*
 * Lists the request kinds DataService dispatches on, each optionally flagged as needing login.
 * DataService recovers a constant from its ordinal, so inserting or reordering constants changes
 * what a sent ordinal means.
 */
package com.galvimex.andevian.data;

public enum WorkerType {

    GET_MATCH_STATS,
    GET_STANDINGS,
    GET_HOME_PAGER_NEWS,
    GET_NEWS,
    GET_HOME_NEWS,
    GET_PREV_NEXT_MATCH,
    GET_FIL_ACTUS,
    GET_COMPETITIONS,
    GET_RANKING,
    GET_RESULTS,
    GET_CALENDAR,
    GET_ALERT_CALENDAR,
    REGISTER_ALERT,
    REGISTER_ALERT_ALL,
    GET_VIDEOS_LIST,
    RETWEET_TWEET,
    STAR_TWEET,
    UNSTAR_TWEET,
    SEND_TWEET,
    GET_PHOTOS_LIST,
    UNREGISTER_ALERT,
    UNREGISTER_ALERT_ALL,
    GET_PLAYERS_LIST(true),
    GET_LINEUP,
	VERIFY_TWITTER_CREDS,
    GET_TWEETS;

    /**
     * Stays false for every constant except GET_PLAYERS_LIST, the only one built with the boolean
     * constructor.
     */
    private boolean requiresLogin = false;

    WorkerType() {
    }

    private WorkerType(boolean requiresLogin) {
        this.requiresLogin = requiresLogin;
    }

    public final boolean getRequiresLogin() {
        return requiresLogin;
    }
}
