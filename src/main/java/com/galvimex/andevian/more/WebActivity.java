/*
 * Shows a web page inside the drawer screen. The launching intent supplies the URL, the toolbar
 * title, the checked drawer entry and the name sent to page tracking. JavaScript is turned on for
 * the page.
 */
package com.galvimex.andevian.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.WorkerType;

/**
 * A web page inside the app (EXTRA_URL), under the title EXTRA_TITLE_ID, with the drawer's
 * EXTRA_RIBBON_MENU_ID entry checked; EXTRA_PAGE names it for the page tracking.
 */
public class WebActivity extends NetcoDataActivityWithDrawer {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is looked up only after super.onCreate has run, in the layout that
        // getLayoutResId names.
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load in this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("EXTRA_URL"));
        gaTrackPage(getIntent().getStringExtra("EXTRA_PAGE"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.webview_layout;
    }

    @Override
    public int getRibbonMenuId() {
        // 0 when the intent carries no drawer entry.
        return getIntent().getIntExtra("EXTRA_RIBBON_MENU_ID", 0);
    }

    @Override
    protected int getToolbarTitleId() {
        // Falls back to the app name when no title id is passed.
        return getIntent().getIntExtra("EXTRA_TITLE_ID", R.string.app_name);
    }

    /**
     * This screen makes no use of worker results, so both callbacks do nothing.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
    }
}
