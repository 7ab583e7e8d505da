/*
 * Maps layout resource ids from R to constants, so other code names every layout through this
 * class.
 */
package com.galvimex.twitternetcolib;

public final class LayoutRes {

    public static final int activityLayout = R.layout.activity_layout;
    public static final int tweetLayout = R.layout.tweet_layout;
    public static final int listItemLayout = R.layout.list_item_layout;
    public static final int rowLayout = R.layout.row_layout;
    public static final int itemLayout = R.layout.item_layout;
    public static final int headerLayout = R.layout.header_layout;
    public static final int footerLayout = R.layout.footer_layout;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int loadingLayout = R.layout.loading_layout;
    public static final int errorLayout = R.layout.error_layout;
    public static final int dialogLayout = R.layout.dialog_layout;
    /**
     * Used as the content view of the connection activity, so it must contain the view found by
     * IdRes.webView.
     */
    public static final int webViewLayout = R.layout.webview_layout;
    public static final int hashtagFragment = R.layout.hashtag_fragment;
    public static final int listEndFooter = R.layout.list_end_footer;
    public static final int multiAccountFragment = R.layout.multi_account_fragment;
    public static final int myTwitterFragment = R.layout.my_twitter_fragment;
    public static final int sendTweetFragment = R.layout.send_tweet_fragment;
    /**
     * The names cross over from the resource names: tweetItem is tweet_row and tweetListItem is
     * tweet_item. Pick by the resource, not by the constant's name.
     */
    public static final int tweetItem = R.layout.tweet_row;
    public static final int tweetListItem = R.layout.tweet_item;
    public static final int twitterUserItem = R.layout.twitter_user_item;
    public static final int twitterListFragment = R.layout.twitter_list_fragment;
    public static final int tweetDetailsDialog = R.layout.tweet_details_dialog;
    public static final int tweetDetails = R.layout.tweet_details;
    public static final int twitterFragment = R.layout.twitter_fragment;
}
