/*
 * A subclass of IListView that names GET_VIDEOS_LIST as its worker type and adds nothing to the
 * request bundle.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andevian.abstracts.IListView;
import com.galvimex.andevian.data.WorkerType;

public class VideosListView extends IListView {

    public VideosListView(Context context) {
        super(context);
    }

    public VideosListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideosListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_VIDEOS_LIST;
    }

    @Override
    public Bundle getRequestBundle(Bundle initialBundle) {
        // Returns the same Bundle instance it was given, so the request carries only what the
        // caller put in it.
        return initialBundle;
    }
}
