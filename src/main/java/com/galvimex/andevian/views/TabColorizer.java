/*
 * Supplies the indicator color to draw for the tab at a position.
 */
package com.galvimex.andevian.views;

public interface TabColorizer {


    int getIndicatorColor(int position);
}
