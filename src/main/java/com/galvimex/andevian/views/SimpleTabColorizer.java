/*
 * Cycles through a fixed array of indicator colors by tab position.
 */
package com.galvimex.andevian.views;

final class SimpleTabColorizer implements TabColorizer {
    private int[] colors;

    private SimpleTabColorizer() {}

    SimpleTabColorizer(byte ignored) {
        this();
    }

    @Override
    public final int getIndicatorColor(int position) {
        // Wraps with modulo, so with three colors position 4 gets colors[1]; setIndicatorColors
        // must be called first.
        return colors[position % colors.length];
    }

    final void setIndicatorColors(int... colors) {
        this.colors = colors;
    }
}
