/*
 * Caches a menu row's icon and text views as the row's tag, so recycled rows skip the view
 * lookups.
 */
package com.galvimex.andevian.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {

    ImageView image;
    TextView text;
    final SlidingMenuAdapter adapter;

    MenuViewHolder(SlidingMenuAdapter slidingMenuAdapter) {
        adapter = slidingMenuAdapter;
    }
}
