package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.foxykeep.datadroid.db.DatabaseHelper;
import com.foxykeep.datadroid.db.DatabaseUris;
import com.foxykeep.datadroid.worker.Worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Service that runs each intent it is started with off the main thread, in
 * {@link #onHandleIntent(Intent)}, and sends the result back to the {@link ResultReceiver} that
 * the intent carries; an intent that {@link #onHandleIntent(Intent)} can't run is answered as
 * failed.
 * <p>
 * Answers of the requests run through {@link #executeCached(Intent, Worker)} are kept in the
 * DATADROID_CACHE table, and given back when the server can't be reached.
 */
public abstract class WorkerService extends Service {

    public static final String EXTRA_WORKER_TYPE = "com.foxykeep.datadroid.extras.workerType";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extras.receiver";
    public static final String EXTRA_BUNDLE = "com.foxykeep.datadroid.extras.bundle";

    public static final int SUCCESS_CODE = 0;
    /** The request failed: no answer, an error status or an answer that does not parse. */
    public static final int ERROR_CODE = -1;
    /** The request could not run. */
    public static final int RUNTIME_ERROR_CODE = -2;

    /**
     * A cached pool runs the intents in parallel, each on its own thread, so answers can come back
     * in any order.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only RuntimeExceptions are answered; an Error reaches the thread and leaves
                    // the receiver unanswered.
                    onHandleIntent(intent);
                } catch (RuntimeException e) {
                    sendRuntimeFailure(intent);
                } finally {
                    // The service stops only when startId is the latest start. If that one ends
                    // first, the other tasks still run on, because onDestroy only calls
                    // shutdown().
                    stopSelf(startId);
                }
            }
        });
        // If the process is killed, its intents are not delivered again, and their receivers never
        // get an answer.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // shutdown() refuses new tasks but lets the running ones finish.
        mExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Runs the request that the intent names, on a worker thread.
     */
    protected abstract void onHandleIntent(Intent intent);

    private static Bundle getParams(Intent intent) {
        Bundle params = intent.getBundleExtra(EXTRA_BUNDLE);
        // A missing bundle becomes empty, so workers never get null params.
        return params != null ? params : new Bundle();
    }

    /**
     * Runs the worker and answers; the answer is cached by
     * {@link #sendSuccess(Intent, Bundle, String)} and the cached one is given when the worker fails.
     */
    protected void executeCached(Intent intent, Worker worker) {
        Bundle params = getParams(intent);
        // Read before execute: this URL is the cache key.
        String url = worker.getUrl(params);
        Bundle result = worker.execute(params);
        if (result != null) {
            sendSuccess(intent, result, url);
            return;
        }
        // A null or empty URL has no cache entry.
        Bundle cached = TextUtils.isEmpty(url) ? null : getCachedResult(url);
        if (cached != null) {
            // The cached JSON is parsed again with the current params; null means it did not
            // parse, and a failure is sent.
            result = worker.parseResponse(cached.getString("json"), params);
        }
        if (result != null) {
            // A cached answer is sent without being written back to the cache.
            sendResult(intent, result, SUCCESS_CODE);
        } else {
            sendFailure(intent);
        }
    }

    /**
     * Runs the worker and answers, without cache.
     */
    protected void execute(Intent intent, Worker worker) {
        Bundle result = worker.execute(getParams(intent));
        if (result != null) {
            sendResult(intent, result, SUCCESS_CODE);
        } else {
            sendFailure(intent);
        }
    }

    /**
     * Answers that the request failed.
     */
    protected void sendFailure(Intent intent) {
        sendResult(intent, null, ERROR_CODE);
    }

    /**
     * Answers that the request could not run.
     */
    protected void sendRuntimeFailure(Intent intent) {
        sendResult(intent, null, RUNTIME_ERROR_CODE);
    }

    /**
     * Sends the result to the receiver of the intent.
     */
    protected void sendResult(Intent intent, Bundle data, int code) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        // An intent with no receiver gets no answer; the result is dropped.
        if (receiver != null) {
            receiver.send(code, data);
        }
    }

    /**
     * Keeps the JSON of a successful answer under its URL, then answers with it.
     */
    protected void sendSuccess(Intent intent, Bundle resultData, String operationUrl) {
        // resultData must not be null. Only its "json" string is cached; a result without one is
        // answered but not cached.
        String json = resultData.getString("json");
        if (!TextUtils.isEmpty(operationUrl) && json != null) {
            ContentValues values = new ContentValues();
            values.put("url", operationUrl);
            values.put("result", json);
            // Milliseconds of the wall clock.
            values.put("timestamp", DateTimeUtils.now());
            getContentResolver().insert(DatabaseUris.getTableUri(this, DatabaseHelper.TABLE_NAME), values);
        }
        sendResult(intent, resultData, SUCCESS_CODE);
    }

    /**
     * The cached answer of a URL ("json" and "timestamp"), or null.
     */
    protected Bundle getCachedResult(String operationUrl) {
        Bundle result = null;
        // With no sort order, the row read is whichever the provider returns first among those of
        // this URL.
        Cursor cursor = getContentResolver().query(
                DatabaseUris.getTableUri(this, DatabaseHelper.TABLE_NAME), DatabaseHelper.COLUMNS,
                "url = ?", new String[] { operationUrl }, null);
        // A null cursor counts as no cache.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = new Bundle();
                result.putString("json", cursor.getString(cursor.getColumnIndex("result")));
                result.putLong("timestamp", cursor.getLong(cursor.getColumnIndex("timestamp")));
            }
            cursor.close();
        }
        return result;
    }
}
