package com.galvimex.utils.recycler;

import android.view.View;

/**
 * Told which row of a RecyclerView was clicked.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
