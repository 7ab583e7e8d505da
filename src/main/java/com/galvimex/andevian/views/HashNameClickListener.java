package com.galvimex.andevian.views;

/**
 * Callback to handle click on a hashtag or a name within a tweet
 */
public interface HashNameClickListener {
    /**
     * Fires when user clicks on name
     *
     * @param name name value
     */
    void onMentionClick(String name);

    /**
     * Fires when user clicks on hashtag
     *
     * @param hashtag hashtag value
     */
    void onHashtagClick(String hashtag);
}
