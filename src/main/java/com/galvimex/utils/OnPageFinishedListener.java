/*
 * Callback carrying the WebView and URL of a page that finished loading.
 */
package com.galvimex.utils;

import android.webkit.WebView;

public interface OnPageFinishedListener{
        public void onPageFinished(WebView view, String url);
    }
