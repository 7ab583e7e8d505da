/*
 * Declares an empty interface with no methods, usable as a marker.
 */
package com.galvimex.utils;

public interface LayoutMarker {

}
