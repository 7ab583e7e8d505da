/*
 * Runs the share screen from extras that the caller supplies through getIntent, along with the
 * concrete subclass to open. Clicking the share button formats a string resource with the app
 * name, the developer name, a store link built from the package name and the website. It then
 * starts the chooser intent made by ShareHelper. The drawer entry and title come from the
 * overrides, and no data is requested.
 */
package com.galvimex.andevian.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.utils.ShareHelper;

/**
 * The screen that shares the app: its store link and the club's website, through the platform's
 * share chooser.
 */
public abstract class ShareActivity extends NetcoDataActivityWithDrawer {

    private static final String EXTRA_GA_UA = "EXTRA_GA_UA";
    private static final String EXTRA_CALLBACK_URL = "EXTRA_CALLBACK_URL";
    private static final String EXTRA_SCHEME = "EXTRA_SCHEME";
    private static final String EXTRA_WEBSITE_URL = "EXTRA_WEBSITE_URL";
    private static final String EXTRA_MARKET_DEVELOPER_NAME = "EXTRA_MARKET_DEVELOPER_NAME";

    public static Intent getIntent(Context context, Class<? extends ShareActivity> activityClass,
            String gaUA, String callbackUrl, String scheme, String websiteUrl,
            String marketDeveloperName) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_GA_UA, gaUA);
        intent.putExtra(EXTRA_CALLBACK_URL, callbackUrl);
        intent.putExtra(EXTRA_SCHEME, scheme);
        intent.putExtra(EXTRA_WEBSITE_URL, websiteUrl);
        intent.putExtra(EXTRA_MARKET_DEVELOPER_NAME, marketDeveloperName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity handles the click itself and dispatches on the view id in onClick.
        findViewById(R.id.share_btn).setOnClickListener(this);
    }

    /**
     * The text that is shared: the store link of the app and the website.
     */
    String getShareText() {
        // Reads the extras on each click, and a missing extra is passed on as null. For the
        // package a.b, the link ends in id=a.b.
        return getString(R.string.share_app_text, getString(R.string.app_name),
                getIntent().getStringExtra(EXTRA_MARKET_DEVELOPER_NAME),
                "https://play.google.com/store/apps/details?id=" + getPackageName(),
                getIntent().getStringExtra(EXTRA_WEBSITE_URL));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_btn) {
            startActivity(ShareHelper.createShareIntent(getShareText(), getString(R.string.app_name),
                    getString(R.string.menu_share)));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_share;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_share;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.menu_share;
    }

    /**
     * Empty, because sharing starts no request.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
    }
}
