/*
 * Shows one News article from the intent extra "actus": its title, its HTML description in a
 * WebView, and its image in a separate view when it has one. A font menu item cycles the text size
 * through four steps, applied to both the WebView and the title. The step is saved with
 * PrefsHelper, so the next article opens at the same step. A share menu item sends the description
 * as plain text, followed by the article link and the store link.
 */
package com.galvimex.andevian.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoNewsActivity;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.PrefsHelper;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.ShareHelper;

public class NewsItemActivity extends NetcoNewsActivity implements View.OnClickListener {

    private static final String GA_PAGENAME = "newsDetail";

    private News mActus;
    private WebView mContent;
    private TextView mTitle;
    private TextView mDate;
    private Facebook mFacebook;

    private float initialTextSize;
    /**
     * Zoom step from 0 to 3; each step adds 2 to the font sizes.
     */
    private int currentZoomTimes;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitle = (TextView) findViewById(R.id.news_title);
        mDate = (TextView) findViewById(R.id.date);
        mContent = (WebView) findViewById(R.id.content);

        mContent.getSettings().setDefaultFontSize(12);

        mActus = getIntent().getParcelableExtra("actus");

        if (mActus != null) {
            mTitle.setText(mActus.news_title);
            if (mActus.news_description != null) {
                // strip the img tags from the description
                final String content = mActus.news_description.replaceAll(
                        "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", "");
                // Only img tags whose src value is quoted match the pattern; the article image is
                // shown through news_img instead.
                mContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            }
            final AsyncImageView newsImage = (AsyncImageView) findViewById(R.id.news_img);
            // The layout may lack news_img, in which case the lookup returns null and is skipped.
            if (newsImage != null) {
                if (mActus.news_image != null) {
                    newsImage.setVisibility(View.VISIBLE);
                    newsImage.setUrl(mActus.news_image);
                } else {
                    newsImage.setVisibility(View.GONE);
                }
            }
        }

        // Runs even without an article, so the saved zoom still applies to the views.
        initTextSize();
    }

    private void initTextSize() {
        currentZoomTimes = PrefsHelper.getTextZoom(this);
        // Read before setTextSize so that the base is the layout's size, not an already enlarged
        // one.
        initialTextSize = mTitle.getTextSize();
        setTextSize();
    }

    private void toggleTextSize() {
        currentZoomTimes++;
        // Cycles through steps 0, 1, 2 and 3, then wraps to 0.
        if (currentZoomTimes >= 4) {
            currentZoomTimes = 0;
        }
        setTextSize();
    }

    private void setTextSize() {
        // At step 3, nb is 6, so the WebView's default font becomes 18 and the title gets its base
        // size plus 6 pixels.
        final int nb = (int) (2.0F * currentZoomTimes);
        mContent.getSettings().setDefaultFontSize(12 + nb);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize + nb);
        // Saved on every application, including the initial one in initTextSize.
        PrefsHelper.setTextZoom(this, currentZoomTimes);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_btn:
                onShare();
                return true;
            case R.id.news_font:
                toggleTextSize();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle result) {

    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle result) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_news_item;
    }

    public void onShare() {
        // Without an article there is nothing to share; one without a description shares its link.
        if (mActus == null) {
            return;
        }
        final String appUrl = "https://play.google.com/store/apps/details?id=com.galvimex.andevian";
        final String description = mActus.news_description == null ? "" : mActus.news_description;
        // Html.fromHtml turns the description into plain text; an empty description leaves the
        // message starting with the blank lines and the link.
        final String message = Html.fromHtml(description).toString() + "\n\n"
                + mActus.news_link + "\n\n" + appUrl;
        final Intent share = ShareHelper.createShareIntent(message, mActus.news_title,
                getString(R.string.share_article));
        startActivity(share);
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
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach authorizeCallback only while mFacebook is non-null.
        if (mFacebook != null) {
            mFacebook.authorizeCallback(requestCode, resultCode, data);
        }
    }
}
