package com.galvimex.twitternetcolib;

public final class StringRes {

    public static final int dateFormat = R.string.dateFormat;
    public static final int followLabel = R.string.followLabel;
    public static final int unfollowLabel = R.string.unfollowLabel;
    public static final int favoriteLabel = R.string.favoriteLabel;
    public static final int unfavoriteLabel = R.string.unfavoriteLabel;
    public static final int shareLabel = R.string.shareLabel;
    public static final int replyLabel = R.string.replyLabel;
    public static final int retweetLabel = R.string.retweetLabel;
    public static final int tweetLabel = R.string.tweetLabel;
    public static final int emptyListMessage = R.string.emptyListMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int errorMessage = R.string.errorMessage;
    public static final int retryMessage = R.string.retryMessage;
    public static final int okLabel = R.string.okLabel;
    public static final int cancelLabel = R.string.cancelLabel;
    public static final int connectedMessage = R.string.connectedMessage;
    public static final int notConnectedMessage = R.string.notConnectedMessage;
    public static final int connectTitle = R.string.connectTitle;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int userAgent = R.string.userAgent;
    public static final int consumerKey = R.string.consumerKey;
    public static final int consumerSecret = R.string.consumerSecret;
    public static final int callbackPath = R.string.callbackPath;
    public static final int callbackSchemePrefix = R.string.callbackSchemePrefix;
    public static final int callbackSchemeSuffix = R.string.callbackSchemeSuffix;
    public static final int requestTokenUrl = R.string.requestTokenUrl;
    public static final int accessTokenUrl = R.string.accessTokenUrl;
    public static final int authorizeUrl = R.string.authorizeUrl;
}
