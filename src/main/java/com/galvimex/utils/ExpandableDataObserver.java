package com.galvimex.utils;

import android.database.DataSetObserver;
import android.widget.ExpandableListAdapter;

/**
 * Rebuilds the pinned group header of a {@link HeaderSectionListView} when its groups change.
 */
final class ExpandableDataObserver extends DataSetObserver {

    final HeaderSectionListView listView;
    final ExpandableListAdapter adapter;

    ExpandableDataObserver(HeaderSectionListView listView, ExpandableListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // Only a change rebuilds the header; an invalidation leaves it as it is.
        listView.setStickyView(adapter);
    }
}
