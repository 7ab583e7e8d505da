package com.galvimex.utils;

import android.database.DataSetObserver;

/**
 * Rebuilds the pinned header of a {@link HeaderSectionSimpleListView} when its items change.
 */
final class SimpleListDataObserver extends DataSetObserver {

    final HeaderSectionSimpleListView listView;

    SimpleListDataObserver(HeaderSectionSimpleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Only a change rebuilds the sections; an invalidation is not handled.
        listView.refreshSections();
    }
}
