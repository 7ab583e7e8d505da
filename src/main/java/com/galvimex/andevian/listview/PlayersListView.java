/*
 * List view for the GET_PLAYERS_LIST worker whose requests combine the page number, a fixed size
 * of 25 and a position set from outside.
 */
package com.galvimex.andevian.listview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andevian.abstracts.IListView;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;

public class PlayersListView extends IListView {

    @Override
    protected WorkerType getWorkerType() {
        return WorkerType.GET_PLAYERS_LIST;
    }

    /**
     * Defaults to 0 until setPosition is called. It is read each time a request bundle is built,
     * so a value set after a request only affects later requests.
     */
    private int position;

    public PlayersListView(Context context) {
        super(context);
    }

    public PlayersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Bundle getRequestBundle(Bundle inputBundle) {
        return RequestBundles.createPlayersBundle(inputBundle.getInt("page"), 25, position);
    }
}
