/*
 * Stand-in for Google Play Services' DoubleClick ad request (not served).
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
