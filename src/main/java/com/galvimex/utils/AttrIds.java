package com.galvimex.utils;

/**
 * Contains generated attributes ids
 */
public final class AttrIds {
    /**
     * Indices into styled attribute arrays; several names share the same index because they belong
     * to different arrays.
     */
    public static final int attrIndexTwo = 2;
    public static final int attrIndexThree = 3;
    public static final int attrIndexFour = 4;
    public static final int attrIndexFive = 5;
    public static final int attrIndexZero = 0;
    public static final int attrIndexOne = 1;
    public static final int attrIndexSix = 6;
    public static final int altAttrIndexZero = 0;
    public static final int altAttrIndexTwo = 2;
    public static final int altAttrIndexOne = 1;
    public static final int thirdAttrIndexZero = 0;
    public static final int fourthAttrIndexZero = 0;
    public static final int fifthAttrIndexZero = 0;
    public static final int sixthAttrIndexOne = 1;
    public static final int seventhAttrIndexTwo = 2;
	/**
	 * Index of the colour attribute inside triangleStyleable.
	 */
	public static final int colorAttrIndex = 0;
	/**
	 * Index of the rotation flag inside rotatedTextStyleable.
	 */
	public static final int rotatedAttrIndex = 0;
    public static final int extraAttrIndexZero = 0;
    public static final int[] attrIdsGroupM;
    public static final int[] attrIdsGroupN;
    public static final int[] attrIdsGroupO;
    public static final int[] attrIdsGroupP;
    public static final int extraAttrIndexA = 0;
    public static final int extraAttrIndexOne = 1;
    public static final int[] attrIdsGroupU;
    public static final int[] attrIdsGroupV;
    public static final int[] attrIdsGroupW;
    public static final int[] attrIdsGroupX;
    public static final int[] attrIdsGroupY;
    public static final int extraAttrIndexB = 0;
    public static final int[] attrIdsGroupZ;
    public static final int extraAttrIndexC = 0;
    public static final int[] attrIdsGroupRc;
    public static final int extraAttrIndexD = 0;
    public static final int[] attrIdsGroupRe;
    public static final int[] attrIdsGroupRi;

    static {
        // Resource ids here must match the attributes declared in resources, in the same order as
        // the index constants used with them.
        attrIdsGroupM = new int[]{0x7f010035, 0x7f010036};
        attrIdsGroupN = new int[]{0x7f010037};
        attrIdsGroupO = new int[]{0x7f010043};
        attrIdsGroupP = new int[]{0x7f010044, 0x7f010045};
        attrIdsGroupU = new int[]{0x7f010071};
        attrIdsGroupV = new int[]{0x7f010072};
        attrIdsGroupW = new int[]{0x7f010073};
        attrIdsGroupX = new int[]{0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a, 0x7f01007b};
        attrIdsGroupY = new int[]{0x7f010085};
        attrIdsGroupZ = new int[]{0x7f010086, 0x7f010087, 0x7f010088};
        attrIdsGroupRc = new int[]{0x7f010092};
        attrIdsGroupRe = new int[]{0x7f010095, 0x7f010096, 0x7f010097};
        attrIdsGroupRi = new int[]{0x7f010183};
    }

    /**
     * The fit-font switch of the fit-font text views.
     */
    public static final int[] fitFontAttrs = attrIdsGroupV;
    public static final int fitFontEnabledIndex = 0;

    /**
     * The line count of FitMultiLinesTextView: the platform's maxLines.
     */
    public static final int[] maxLinesAttrs = new int[]{android.R.attr.maxLines};
    public static final int maxLinesIndex = 0;

    /**
     * The width to height ratio of the full width views.
     */
    public static final int[] fullWidthImageViewAttrs = attrIdsGroupY;

    /**
     * Used with obtainStyledAttributes by both triangle views.
     */
    public static final int[] triangleStyleable = new int[]{0x7f010184};

    /**
     * Used with obtainStyledAttributes by both vertical text views.
     */
    public static final int[] rotatedTextStyleable = new int[]{0x7f01018b};
}
