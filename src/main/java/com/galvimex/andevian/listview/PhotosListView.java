/*
 * List view bound to the GET_PHOTOS_LIST worker that sends the incoming bundle as its request
 * parameters without change. It builds no page bundle of its own, unlike the list views that fix a
 * page size of 25.
 */
package com.galvimex.andevian.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andevian.abstracts.IListView;
import com.galvimex.andevian.data.WorkerType;

public class PhotosListView extends IListView {

    public PhotosListView(Context context) {
        super(context);
    }

    public PhotosListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotosListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_PHOTOS_LIST;
    }

    @Override
    public Bundle getRequestBundle(Bundle inputBundle) {
        return inputBundle;
    }
}
