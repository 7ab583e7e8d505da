package com.galvimex.utils;

/**
 * One slice of a {@link CamembertView}: its colour and the angles it spans, in degrees. The
 * slices are laid out one after the other from the view's current angle; the last one closes
 * the circle at 360.
 */
final class SliceValue {

    final CamembertView view;
    final int degrees;
    final int color;
    int startAngle;
    int endAngle;

    SliceValue(CamembertView view, int degrees, int color) {
        this.view = view;
        this.degrees = degrees;
        this.color = color;
    }

    /**
     * One of count equal slices.
     */
    void computeEqualShare(int count, boolean last) {
        // Integer division; count must be above zero. Count 7 gives 51 each, and the last slice
        // ends at 360, taking the 3 left over.
        place(360 / count, last);
    }

    /**
     * The share of the view's total that this slice's value is.
     */
    void computeShare(boolean last) {
        // Multiplies before dividing so the integer result keeps precision: 30 of a total of 120
        // gives 90. mTotal must not be zero.
        place(degrees * 360 / view.mTotal, last);
    }

    private void place(int span, boolean last) {
        startAngle = view.mCurrentAngle;
        // The last slice always ends at 360, taking up any rounding loss.
        endAngle = last ? 360 : startAngle + span;
        view.mCurrentAngle = endAngle;
    }
}
