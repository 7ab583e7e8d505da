/*
 * Gathers styleable attribute arrays and attribute indexes under constants, so custom views can
 * read their XML attributes through this class. An index such as twitterFragmentTitle is a
 * position within the twitterFragment array. It is used on the TypedArray returned by
 * obtainStyledAttributes.
 */
package com.galvimex.twitternetcolib;

public final class StyleableRes {

    /**
     * These three constants are single indexes, not arrays.
     */
    public static final int modeNone = R.styleable.FacebookShareButton_share_mode_none;
    public static final int modeBoth = R.styleable.FacebookShareButton_share_mode_both;
    public static final int modeSingle = R.styleable.FacebookShareButton_share_mode_single;
    public static final int[] attrsFrame = R.styleable.AspectRatioFrame;
    public static final int[] attrsIcon = R.styleable.ImageCaptionView;
    public static final int[] attrsTitle = R.styleable.SectionHeaderView;
    public static final int[] attrsPadding = R.styleable.SectionTitleView;
    public static final int[] attrsLabel = R.styleable.ButtonGroupItem;
    public static final int[] attrsColor = R.styleable.ButtonGroupView;
    /**
     * This array and the other literal ones hold attribute ids written out instead of taken from
     * R. They only work while they match the ids generated for the build.
     */
    public static final int[] attrsSize = new int[]{2130772083};
    public static final int[] attrsPaddingGroup = new int[]{2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091};
    public static final int[] attrsStyle = R.styleable.SegmentedGroupItemView;
    public static final int[] attrsMargin = R.styleable.SegmentedGroupView;
    public static final int[] attrsRadius = new int[]{2130772114};
    public static final int[] attrsShadow = new int[]{2130772117, 2130772118, 2130772119};
    public static final int[] attrsDivider = R.styleable.DividerTextView;
    public static final int[] attrsHint = R.styleable.FloatingEditText;
    public static final int[] attrsGravity = R.styleable.FitLayout;
    public static final int[] attrsAlpha = R.styleable.TextViewFont;
    public static final int[] twitterFragment = R.styleable.TwitterFragment;
    public static final int twitterFragmentTitle = R.styleable.TwitterFragment_fragmentTitle;
    public static final int twitterFragmentAddFollowButton = R.styleable.TwitterFragment_addFollowButton;
    public static final int twitterFragmentTwitterName = R.styleable.TwitterFragment_twitterName;
}
