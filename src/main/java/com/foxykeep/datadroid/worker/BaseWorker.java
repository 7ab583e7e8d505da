package com.foxykeep.datadroid.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.foxykeep.datadroid.BoolResources;
import com.foxykeep.datadroid.network.ConnectionException;
import com.foxykeep.datadroid.network.ConnectionResult;
import com.foxykeep.datadroid.network.HttpMethod;
import com.foxykeep.datadroid.network.NetworkConnection;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

/**
 * The base class of the workers.
 * <p>
 * A worker performs a request to the application server and parses its response, so that the URL
 * request and server response parsing logic stay in a single place of your application.
 * <p>
 * If your application server only handles POST requests, you should extend {@link PostWorker}
 * instead. The parameter of those POST requests would be the same ones returned by the
 * {@link #getParams()} method.
 * <p>
 * If your application server handles well formed JSON String responses, you should extend
 * {@link JsonWorker} instead.
 */
public abstract class BaseWorker implements Worker {

    protected Context mContext;

    /**
     * Creates a new BaseWorker.
     * 
     * @param context This context to use to perform the request.
     */
    public BaseWorker(Context context) {
        mContext = context;
    }

    /**
     * {@inheritDoc}
     * <p>
     * Executes the necessary parts from the worker and returns the resulting {@link Bundle}.
     * 
     * @param bundleIn The {@link Bundle} that contains every parameter that is necessary for the
     *            {@link #getUrl(Bundle)} method.
     * @return a {@link Bundle} or null if an error occurred during or after the request.
     */
    @Override
    public Bundle execute(Bundle bundleIn) {
        // Read on every call; it only switches the logging on or off.
        boolean outputDebugLogs = mContext.getResources().getBoolean(BoolResources.debugLogs);
        if (outputDebugLogs) {
            Log.e("BaseWorker", "start " + getClass().getSimpleName());
        }

        Bundle bundleOut = null;

        try {
            String url = getUrl(bundleIn);
            if (outputDebugLogs) {
                Log.e("BaseWorker", "url " + url);
            }

            String eTag = null;

            // Without an eTag, the URL is passed to getHeaders instead
            if (TextUtils.isEmpty(eTag)) {
                eTag = url;
            }

            HttpMethod httpMethod = getHttpMethod();
            List<NameValuePair> requestParameters = getParams();

            List<Header> headers = getHeaders(eTag, bundleIn, requestParameters);
            if (outputDebugLogs && headers != null && headers.size() != 0) {
                for (Header header : headers) {
                    Log.e("BaseWorker", "Header " + header.getName() + " : " + header.getValue());
                }
            }

            HttpEntity putEntity = null;

            // No entity is built here, and gzip is always off. PostWorker builds the entity from
            // the parameters when it receives null.
            ConnectionResult httpResponse = executeRequest(url, httpMethod, headers, requestParameters,
                    putEntity, false);

            // A null input bundle is replaced, so the response code can always be stored and
            // parseResponse never gets null from here.
            if (bundleIn == null) {
                bundleIn = new Bundle();
            }

            // Stored before parsing, so parseResponse can read the status under
            // "WORKER_RESPONSE_CODE".
            bundleIn.putInt("WORKER_RESPONSE_CODE", httpResponse.responseCode);

            bundleOut = parseResponse(httpResponse.responseMessage, bundleIn);
            // A null result from the parser makes the whole call return null, and the raw response
            // is then not attached.
            if (bundleOut == null) {
                return null;
            }

            // Keeps the raw response text under "json" next to the parsed values, whatever the
            // response format.
            bundleOut.putString("json", httpResponse.responseMessage);

        } catch (Exception e) {
            Log.e("BaseWorker", "finishing " + e.getMessage());

            bundleOut = null;
        } finally {
            if (outputDebugLogs) {
                Log.e("BaseWorker", "finishing " + getClass().getSimpleName());
            }
        }

        return bundleOut;
    }

    /**
     * Executes the actual HTTP request and returns a {@link ConnectionResult} that will be parsed
     * by the {@link #parseResponse} method.
     * <p>
     * This method can be overriden if you need to perform the request differently.
     * 
     * @param url The URL of the wanted request.
     * @param httpMethod {@link HttpMethod} to use for this request.
     * @param headers The list of {@link Header} to add to the request, if any. Can be null.
     * @param requestParameters A list of {@link NameValuePair} containing the parameters of the
     *            request. These parameters were returned by {@link #getParams()}. Can be null.
     * @param entity The {@link HttpEntity} to send with the request. Can be null.
     * @param flagGzipEnabled True if the request has to use the GZip compression and therefore has
     *            to automatically uncompress the response.
     * @return A {@link ConnectionResult} containing the web server response.
     * @throws ConnectionException An error occurred during the HTTP request.
     */
    protected ConnectionResult executeRequest(final String url, final HttpMethod httpMethod,
            final List<Header> headers, final List<NameValuePair> requestParameters,
            final HttpEntity entity, final boolean flagGzipEnabled) throws ConnectionException {
        // requestParameters is not passed on here; only the URL, headers and entity reach the
        // connection.
        return NetworkConnection.execute(mContext, url, httpMethod, headers, entity, flagGzipEnabled);
    }

    /**
     * Returns the {@link HttpMethod} to use for the current request. By default, it
     * returns {@link HttpMethod#GET} but it can be overriden to return
     * {@link HttpMethod#POST}.
     * <p>
     * If you want to use POST request to the webserver and you don't need to add each time the
     * technical parameters (application version, language, etc), you should consider extending
     * {@link PostWorker} instead of this class.
     * 
     * @return The {@link HttpMethod} to use for the request.
     */
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    /**
     * Returns a list of {@link NameValuePair} holding the parameters of the request.
     * <p>
     * {@link PostWorker} sends them as the parameters of its POST request. It returns null by
     * default.
     * 
     * @return the list of {@link NameValuePair} that will be used to fetch the web content.
     */
    public List<NameValuePair> getParams() {
        return null;
    }

    /**
     * Returns a list of {@link Header} to add for the current request. It returns null by default.
     * 
     * @param eTag The eTag of the request; {@link #execute(Bundle)} passes the request URL.
     * @param bundleIn The {@link Bundle} that was passed as argument to this worker in
     *            {@link #execute(Bundle)}. Can be null.
     * @param requestParameters A list of {@link NameValuePair} containing the parameters of the
     *            request. These parameters were returned by {@link #getParams()}. Can be null.
     * @return The list of {@link Header} to add for the current request.
     */
    public List<Header> getHeaders(String eTag, Bundle bundleIn,
            List<NameValuePair> requestParameters) {
        return null;
    }

    /**
     * {@inheritDoc}
     * <p>
     * <strong>Note:</strong> if you extend {@link JsonWorker}, you shouldn't implement this method.
     */
    @Override
    public abstract Bundle parseResponse(String response, Bundle bundleIn);

}
