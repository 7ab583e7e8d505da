/*
 * Stand-in for Google Play Services maps (not served): a move of the camera, which the stand-in
 * map does not draw.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
}
