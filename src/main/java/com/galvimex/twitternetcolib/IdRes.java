package com.galvimex.twitternetcolib;

public final class IdRes {

    public static final int fullscreen = R.id.fullscreen;
    public static final int image = R.id.image;
    public static final int list = R.id.list;
    public static final int text = R.id.text;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int tweetDate = R.id.tweetDate;
    public static final int tweetAuthor = R.id.tweetAuthor;
    public static final int avatar = R.id.avatar;
    public static final int nameLabel = R.id.nameLabel;
    public static final int screenName = R.id.screenName;
    public static final int retweetCount = R.id.retweetCount;
    public static final int favoriteCount = R.id.favoriteCount;
    public static final int actionBar = R.id.actionBar;
    public static final int actionReply = R.id.actionReply;
    public static final int actionRetweet = R.id.actionRetweet;
    public static final int bodyText = R.id.bodyText;
    public static final int avatarImage = R.id.avatarImage;
    public static final int progressBar = R.id.progressBar;
    public static final int rootLayout = R.id.rootLayout;
    public static final int replyButton = R.id.replyButton;
    public static final int retweetButton = R.id.retweetButton;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int listView = R.id.listView;
    public static final int shareButton = R.id.shareButton;
    public static final int emptyView = R.id.emptyView;
    public static final int timeLabel = R.id.timeLabel;
    public static final int headerIcon = R.id.headerIcon;
    public static final int footerIcon = R.id.footerIcon;
    public static final int mediaCount = R.id.mediaCount;
    public static final int imageView = R.id.imageView;
    public static final int videoView = R.id.videoView;
    public static final int placeholder = R.id.placeholder;
    public static final int statusCount = R.id.statusCount;
    public static final int followersCount = R.id.followersCount;
    public static final int followingCount = R.id.followingCount;
    public static final int listCount = R.id.listCount;
    public static final int menuItem = R.id.menuItem;
    public static final int dateLabel = R.id.dateLabel;
    public static final int closeButton = R.id.closeButton;
    public static final int actionMore = R.id.actionMore;
    public static final int webView = R.id.webView;
}
