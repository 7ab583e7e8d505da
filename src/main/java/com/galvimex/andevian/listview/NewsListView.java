/*
 * List view that fetches news through the GET_NEWS worker, asking for 25 items on the page number
 * read from the incoming bundle.
 */
package com.galvimex.andevian.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andevian.abstracts.IListView;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;

public class NewsListView extends IListView {

    public NewsListView(Context context) {
        super(context);
    }

    public NewsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_NEWS;
    }

    @Override
    public Bundle getRequestBundle(Bundle inputBundle) {
        // Only the "page" value carries over; any other key in inputBundle is left out of the new
        // request bundle, and a missing page reads as 0.
        return RequestBundles.createPageBundle(inputBundle.getInt("page"), 25);
    }

}
