package com.galvimex.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a page in its web view and tells the listener when a page has loaded.
 */
public class LinkWebViewClient extends WebViewClient {

    private final OnPageFinishedListener mListener;

    public LinkWebViewClient(OnPageFinishedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // false lets the WebView load the URL itself, keeping links in this view.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener is optional; with none, loading still completes.
        if (mListener != null) {
            mListener.onPageFinished(view, url);
        }
    }
}
