/*
 * Callback that receives the clicked view and its adapter position.
 */
package com.galvimex.andevian.recycler;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
