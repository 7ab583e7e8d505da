/*
 * Shows one page of players in a vertical RecyclerView. The page position comes from the fragment
 * arguments, and a GET_PLAYERS_LIST request is sent once the view exists. The result list is
 * handed to a PlayersAdapter, and a message naming the page is shown when that list is empty.
 */
package com.galvimex.andevian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataFragment;
import com.galvimex.andevian.adapters.PlayersAdapter;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.players.NewPlayersActivity;

import java.util.ArrayList;

public class PlayersListFragment extends NetcoDataFragment {

    /**
     * Argument key for the page position; newInstance sets it and onAttach requires it.
     */
    public static final String POSITION = "position";

    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private PlayersAdapter mAdapter;

    private NewPlayersActivity mActivity;

    private int mPosition;

    /**
     * Use this factory rather than the constructor, since onAttach throws when the position
     * argument is absent.
     */
    public static PlayersListFragment newInstance(int position) {
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        PlayersListFragment f = new PlayersListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((getArguments() == null) || !getArguments().containsKey(POSITION)) {
            throw new IllegalArgumentException("The parameter 'POSITION' is required for creating a PlayersListFragment");
        }
        // The host must be a NewPlayersActivity or this cast throws; it supplies the page title
        // for the empty message.
        mActivity = (NewPlayersActivity) activity;
        mPosition = getArguments().getInt(POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.players_list_fragment, container, false);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new PlayersAdapter(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Sent only after the adapter is set, since the success callback writes into mAdapter.
        loadData();
    }

    private void loadData() {
        // Builds the request arguments from the page position together with the values 1 and 100.
        Bundle args = RequestBundles.createPlayersBundle(1, 100, mPosition);
        this.loadRequest(WorkerType.GET_PLAYERS_LIST, args);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {
        ArrayList<Parcelable> result;
        switch (workerType) {
            case GET_PLAYERS_LIST:
                result = resultData.getParcelableArrayList("result");
                // A null or empty result reveals the no_player_error text, formatted with this
                // page's title from the activity.
                if ((result == null) || result.isEmpty()) {
                    TextView text = (TextView) findViewById(R.id.no_player_error);
                    text.setText(getActivity().getResources().getString(R.string.no_player, mActivity.getPageTitle(mPosition)));
                    text.setVisibility(View.VISIBLE);
                }
                // Runs in the empty case too, so the adapter receives the null or empty list.
                mAdapter.setItems(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle resultData) {

    }
}
