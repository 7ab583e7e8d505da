/*
 * Displays one news-feed item passed in the intent extra "actus": its title, a relative time built
 * from its timestamp in seconds, and its HTML description rendered in a WebView. Nothing is
 * fetched here, so the request callbacks do nothing. Activity results are passed on to the
 * Facebook client whenever one is set.
 */
package com.galvimex.andevian.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivity;
import com.galvimex.andevian.bo.FilActus;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.TimeAgoHelper;

public class FilActusItemActivity extends NetcoDataActivity implements View.OnClickListener {

    private static final String GA_PAGENAME = "Fil actus item";

    private FilActus mActus;
    private WebView mContent;
    private TextView mTitle;
    private TextView mDate;
    private Facebook mFacebook;

    private static final float FONT_SIZE_INCREMENT = 2f;
    private static final int MAX_ZOOM_TIMES = 4;

    private float initialTextSize;

    private int mFontSizeWebView = 12;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fil_actus_item;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitle = (TextView) findViewById(R.id.news_title);
        mDate = (TextView) findViewById(R.id.date);
        mContent = (WebView) findViewById(R.id.content);

        // The WebView's default font size comes from mFontSizeWebView, which starts at 12.
        mContent.getSettings().setDefaultFontSize(mFontSizeWebView);

        mActus = getIntent().getParcelableExtra("actus");

        // Without the extra, the views keep their layout content and initialTextSize stays 0.
        if (mActus != null) {
            mTitle.setText(mActus.news_title);
            mDate.setText(TimeAgoHelper.timeAgoFromSeconds(this, mActus.news_timestamp));
            // With a null base URL, relative links and image paths inside the description have no
            // base to resolve against.
            mContent.loadDataWithBaseURL(null, mActus.news_description, "text/html", "UTF-8", null);
            // Records the title's size in pixels as the layout set it.
            initialTextSize = mTitle.getTextSize();
        }

    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle result) {

    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle result) {
    }

    @Override
    public void onClick(final View v) {
    }

    public void onShare()
    {

    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    public int getRibbonMenuId() {
        return 0;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to authorizeCallback while mFacebook is non-null; otherwise
        // only the superclass handles it.
        if (mFacebook != null)
            mFacebook.authorizeCallback(requestCode, resultCode, data);
    }
}
