package com.galvimex.andevian.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.host.ServiceHost;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest implements DataRequestListener {

    private final SparseArray<Bundle> mSuccesses = new SparseArray<Bundle>();
    private final SparseArray<Bundle> mErrors = new SparseArray<Bundle>();
    private final RequestManager mManager = new RequestManager(RuntimeEnvironment.getApplication(), null, this);

    private Bundle load(WorkerType type, Bundle params) {
        final int ordinal = type.ordinal();
        mManager.load(ordinal, params, false, false);
        ServiceHost.runUntil(new ServiceHost.Condition() {
            @Override
            public boolean holds() {
                return mSuccesses.get(ordinal) != null || mErrors.indexOfKey(ordinal) >= 0;
            }
        });
        return mSuccesses.get(ordinal);
    }

    @Test
    public void newsComeFromTheClubServer() {
        Bundle result = load(WorkerType.GET_NEWS, RequestBundles.createPageBundle(1, 50));
        assertNotNull(result);
        ArrayList<News> news = result.getParcelableArrayList("result");
        assertEquals(6, news.size());
        assertEquals("Victoire à domicile face à Montclair", news.get(0).news_title);
    }

    @Override
    public void onRequestFinishedSuccess(int workerType, Bundle resultData) {
        mSuccesses.put(workerType, resultData);
    }

    @Override
    public void onRequestFinishedError(int workerType, Bundle resultData) {
        mErrors.put(workerType, resultData);
    }

    @Override
    public boolean saveInSoftMemoryRequest(int workerType) {
        return false;
    }
}
