/*
 * Stand-in for Google Play Services maps (not served): a marker's title and snippet; its position
 * is not drawn.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private String mTitle;
    private String mSnippet;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
