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
    public static final int webViewLayout = R.layout.webview_layout;
}
