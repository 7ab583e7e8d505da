package com.galvimex.andevian;

/**
 * The attributes of the app's own views; each attribute's index is its position in its group.
 */
public final class ResourceStyleables {

    /** Stroke width, primary colour, secondary colour. */
    public static final int[] animatedProgressViewAttrs = R.styleable.AnimatedProgressView;
    /** Stroke width, colour. */
    public static final int[] circleStatViewAttrs = R.styleable.CircleStatView;
    /** Default team colour, favourite team colour. */
    public static final int[] fieldViewAttrs = R.styleable.FieldView;
    /** Circle colour. */
    public static final int[] legendTextViewAttrs = R.styleable.LegendTextView;
}
