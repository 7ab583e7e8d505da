/*
 * Sizes the cells of the album grid. With three columns, position 0 fills a whole row and every
 * other position takes one column, so positions 1 to 3 share the next row.
 */
package com.galvimex.andevian.multimedia;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

final class AlbumSpanSizeLookup extends
        SpanSizeLookup {
    final AlbumItemActivity activity;
    
    AlbumSpanSizeLookup(AlbumItemActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    public final int getSpanSize(int position) {
         switch (position) {
         case 0:
             return 3;
         default:
             return 1;
         }
    }
}
