/*
 * Shows a list of news-feed items and opens a detail pager when one is tapped. The list view calls
 * loadItems, which issues a GET_FIL_ACTUS request through loadRequest. The success callback takes
 * the parcelable list stored under "result" and hands it back to the list view. On a tap,
 * castFilActus converts the adapter's items to News objects, and they go to NewsDetailsActivity as
 * a window of 5 around the tapped position.
 */
package com.galvimex.andevian.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.ListViewLoader;
import com.galvimex.andevian.abstracts.NetcoDataActivity;
import com.galvimex.andevian.adapters.FilActusAdapter;
import com.galvimex.andevian.bo.FilActus;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.listview.FilActusListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilActusActivity extends NetcoDataActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ListViewLoader {

    private static final String GA_PAGENAME = "Fil_actus";

    private FilActusAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fil_actus;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same view is looked up again in onRequestFinishedSuccess, so both places depend on
        // the id actus_list.
        final FilActusListView listView = (FilActusListView) findViewById(R.id.actus_list);
        mAdapter = new FilActusAdapter(this);
        // The activity serves as both the item click listener and the ListViewLoader, which is how
        // loadItems gets called.
        listView.initListView(mAdapter, this, this);
    }

    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle result) {
        switch (workerType) {
            case GET_FIL_ACTUS:
                final ArrayList<FilActus> array = result.getParcelableArrayList("result");
                // A missing "result" list is dropped, and the list view then gets no
                // onRequestFinished call; other worker types fall through the switch untouched.
                if (array != null) {
                    final FilActusListView listView = (FilActusListView) findViewById(R.id.actus_list);
                    listView.onRequestFinished(array);
                }
                break;
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle result) {
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    public int getRibbonMenuId() {
        return 0;
    }

    /**
     * Builds each News through its JSONObject constructor, mapping FilActus fields to the keys id,
     * date, contenu, image, titre and url, with heure set empty. An empty input list gives an
     * empty result.
     */
    public ArrayList<News> castFilActus(final List<FilActus> list) {
        final ArrayList<News> result = new ArrayList<News>();
        for (int i = 0; i < list.size(); i++) {
            final FilActus filActus = list.get(i);
            try {
                result.add(new News(new JSONObject().put("id", filActus.news_id)
                        .put("date", filActus.news_date).put("heure", "")
                        .put("contenu", filActus.news_description).put("image", filActus.news_image)
                        .put("titre", filActus.news_title).put("url", filActus.news_link)));
            } catch (JSONException e) {
                // Every value is a plain string or number, which JSONObject takes.
            }
        }
        return result;
    }

    /*--------------------POST ADAPTER LISTENERS---------------------*/

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // With a window of 5, NewsDetailsActivity receives at most five articles around the
        // position; for example, with 20 items and position 10, 5 - 2 + 10 = 13 fits, so it gets
        // items 8 to 12.
        startActivity(NewsDetailsActivity.getIntent(this, castFilActus(mAdapter.getItems()), position, 5));
    }

    @Override
    public void loadItems(final WorkerType workerType, final Bundle bundle) {
        // The workerType argument is not used: every call requests GET_FIL_ACTUS with the given
        // bundle.
        loadRequest(WorkerType.GET_FIL_ACTUS, bundle);
    }
}
