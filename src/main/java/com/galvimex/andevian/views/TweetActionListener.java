package com.galvimex.andevian.views;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

/**
 * Callback to handle action buttons click
 */
public interface TweetActionListener {
    /**
     * Fires when user clicks on action button. One of {@link TwitterFeedView#ANSWER},
     * {@link TwitterFeedView#RETWEET}, {@link TwitterFeedView#FAVORITE} or
     * {@link TwitterFeedView#MORE}.
     *
     * @param action action id. One of {@link TwitterFeedView#ANSWER},
     *               {@link TwitterFeedView#RETWEET}, {@link TwitterFeedView#FAVORITE} or
     *               {@link TwitterFeedView#MORE}
     * @param update tweet object that contains data about the tweet on which button was clicked
     */
    void onButtonClick(int action, TwitterUpdate update);
}
