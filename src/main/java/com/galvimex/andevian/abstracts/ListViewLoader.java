package com.galvimex.andevian.abstracts;

import android.os.Bundle;

import com.galvimex.andevian.data.WorkerType;

/**
 * This interface is used to load new items to the
 * list view
 *
 */
public interface ListViewLoader {

    /**
     * Load items to the list
     */
    public void loadItems(WorkerType wokerType, Bundle b);
}
