package com.galvimex.utils;

import android.database.DataSetObserver;

/**
 * Makes an {@link AutoScrollListView} measure its rows again when they change.
 */
final class AdapterChangeObserver extends DataSetObserver {

    final AutoScrollListView listView;

    AdapterChangeObserver(AutoScrollListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // -1 drops the measured distance, so it is worked out again.
        listView.mDistance = -1;
    }

    @Override
    public void onInvalidated() {
        // An invalidation is handled the same as a change.
        listView.mDistance = -1;
    }
}
