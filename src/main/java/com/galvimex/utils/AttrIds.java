/*
 * Holds the attribute-id arrays that views pass to obtainStyledAttributes, together with the int
 * positions used to read each entry back from the resulting TypedArray. The static block fills the
 * arrays from the app's R.attr ids, and one array uses a platform id. Each index constant must
 * equal the position of its attribute in the array it is read from.
 */
package com.galvimex.utils;

/**
 * Contains generated attributes ids
 */
public final class AttrIds {
    public static final int attrIndexTwo = 2;
    public static final int attrIndexThree = 3;
    public static final int attrIndexFour = 4;
    public static final int attrIndexFive = 5;
    public static final int attrIndexZero = 0;
    public static final int attrIndexOne = 1;
    public static final int attrIndexSix = 6;
    public static final int ratioIndex = 0;
    /**
     * These three positions follow the order of gradientAttrs: start at 0, end at 1, centre at 2.
     */
    public static final int gradientCenterColorIndex = 2;
    public static final int gradientEndColorIndex = 1;
    public static final int gradientStartColorIndex = 0;
    public static final int fourthAttrIndexZero = 0;
    public static final int fifthAttrIndexZero = 0;
    public static final int sixthAttrIndexOne = 1;
    public static final int seventhAttrIndexTwo = 2;
	public static final int colorAttrIndex = 0;
	public static final int rotatedAttrIndex = 0;
    public static final int carouselFrequencyIndex = 0;
    public static final int[] asyncImageAttrs;
    public static final int[] loaderLayoutAttrs;
    public static final int[] carouselAttrs;
    public static final int[] checkableEvenAttrs;
    /**
     * Positions within checkableEvenAttrs: state_checked at 0, state_modulo at 1.
     */
    public static final int checkedIndex = 0;
    public static final int evenIndex = 1;
    public static final int[] filterAttrs;
    public static final int[] fitFontEnabledAttrs;
    public static final int[] tweetTextAttrs;
    public static final int[] groupSpacingAttrs;
    public static final int[] ratioAttrs;
    public static final int filterColorIndex = 0;
    public static final int[] gradientAttrs;
    public static final int extraAttrIndexC = 0;
    public static final int[] radiusAttrs;
    public static final int extraAttrIndexD = 0;
    public static final int[] shadowAttrs;
    public static final int[] thirdStateAttrs;

    static {
        asyncImageAttrs = new int[]{R.attr.defaultDrawable, R.attr.url};
        loaderLayoutAttrs = new int[]{R.attr.loaderLayout};
        carouselAttrs = new int[]{R.attr.carouselFrequency};
        checkableEvenAttrs = new int[]{R.attr.state_checked, R.attr.state_modulo};
        filterAttrs = new int[]{R.attr.filterColor};
        fitFontEnabledAttrs = new int[]{R.attr.fitFontEnabled};
        tweetTextAttrs = new int[]{R.attr.tweetTextSize};
        // Eight entries: positions 0 to 3 are the paddings and 4 to 7 the margins, each group in
        // left, top, right, bottom order.
        groupSpacingAttrs = new int[]{R.attr.groupPaddingLeft, R.attr.groupPaddingTop,
                R.attr.groupPaddingRight, R.attr.groupPaddingBottom, R.attr.groupMarginLeft,
                R.attr.groupMarginTop, R.attr.groupMarginRight, R.attr.groupMarginBottom};
        ratioAttrs = new int[]{R.attr.ratio};
        gradientAttrs = new int[]{R.attr.gradientStartColor, R.attr.gradientEndColor, R.attr.gradientCenterColor};
        radiusAttrs = new int[]{R.attr.radius};
        shadowAttrs = new int[]{R.attr.shadowTint, R.attr.shadowOffsetX, R.attr.shadowOffsetY};
        thirdStateAttrs = new int[]{R.attr.state_third};
    }

    /**
     * The fit-font switch of the fit-font text views.
     */
    public static final int[] fitFontAttrs = fitFontEnabledAttrs;
    public static final int fitFontEnabledIndex = 0;

    /**
     * The line count of FitMultiLinesTextView: the platform's maxLines.
     */
    public static final int[] maxLinesAttrs = new int[]{android.R.attr.maxLines};
    public static final int maxLinesIndex = 0;

    /**
     * The width to height ratio of the full width views.
     */
    public static final int[] fullWidthImageViewAttrs = ratioAttrs;

    /**
     * Read with colorAttrIndex (0) by the triangle views.
     */
    public static final int[] triangleStyleable = new int[]{R.attr.triangleColor};

    /**
     * Read with rotatedAttrIndex (0) by the vertical text and radio views.
     */
    public static final int[] rotatedTextStyleable = new int[]{R.attr.rotated};
}
