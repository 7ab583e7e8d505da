/*
 * Attribute arrays for obtainStyledAttributes. Each index constant is the attribute's position in
 * its array, so url is index 1.
 */
package com.galvimex.asyncimageview;

public final class StyleableAttrs {

    public static final int viewStyleable[] = new int[]{R.attr.defaultDrawable, R.attr.url};
    public static final int urlAttrIndex = 1;
    public static final int drawableAttrIndex = 0;

    public static final int layoutStyleable[] = new int[]{R.attr.loaderLayout};
    public static final int layoutAttrIndex = 0;

}
