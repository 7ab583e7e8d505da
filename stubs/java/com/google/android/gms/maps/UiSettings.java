/*
 * Stand-in for Google Play Services maps (not served).
 */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
