/*
 * Stand-in for Google Play Services maps (not served): the stand-in map has no controls.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
