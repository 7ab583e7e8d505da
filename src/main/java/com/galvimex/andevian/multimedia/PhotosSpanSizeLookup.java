/*
 * With two columns, position 0 spans the full row and every other position takes one column,
 * giving one wide first cell followed by pairs.
 */
package com.galvimex.andevian.multimedia;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

final class PhotosSpanSizeLookup extends
        SpanSizeLookup {
    final PhotosActivity activity;
    
    PhotosSpanSizeLookup(PhotosActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    public final int getSpanSize(int position) {
         switch (position) {
         case 0:
             return 2;
         }
         return 1;
    }
}
