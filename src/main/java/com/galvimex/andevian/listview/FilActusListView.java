/*
 * List view that loads the GET_FIL_ACTUS worker and turns the incoming page number into a page
 * request of 25 items; its three constructors pass straight through to IListView.
 */
package com.galvimex.andevian.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andevian.abstracts.IListView;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;

public class FilActusListView extends IListView {

    public FilActusListView(Context context) {
        super(context);
    }

    public FilActusListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilActusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_FIL_ACTUS;
    }

    @Override
    public Bundle getRequestBundle(Bundle inputBundle) {
        // A missing "page" key reads as 0 through Bundle.getInt, and that 0 is passed on
        // unchanged; no other key of inputBundle reaches the request.
        return RequestBundles.createPageBundle(inputBundle.getInt("page"), 25);
    }
}
