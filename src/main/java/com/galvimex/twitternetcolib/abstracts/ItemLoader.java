/*
 * Callback that runs a paged load for a worker type with a request Bundle.
 */
package com.galvimex.twitternetcolib.abstracts;

import android.os.Bundle;

import com.galvimex.twitternetcolib.data.WorkerType;

public interface ItemLoader {
    public void loadItems(WorkerType stream, Bundle bundle);
}
