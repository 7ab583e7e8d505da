package com.foxykeep.datadroid.worker;

import android.os.Bundle;

/**
 * This is the base interface for every worker. Even if we highly recommend the usage of the
 * {@link BaseWorker} abstract class, you can implement this interface if you have special needs.
 */
public interface Worker {

    /**
     * Computes the final URL to query with the Http method and the request parameters.
     * 
     * @param bundle The {@link Bundle} that contains every parameter that is necessary for this
     *            method.
     */
    public String getUrl(Bundle bundle);

    /**
     * Parses the server response into a {@link Bundle}.
     * 
     * @param response The server response to parse. Can be null.
     * @param bundle The {@link Bundle} passed as argument to {@link #execute(Bundle)}.
     * @return The resulting {@link Bundle}.
     */
    public Bundle parseResponse(String response, Bundle bundle);

    /**
     * Executes the necessary parts from the worker and returns the resulting {@link Bundle}.
     * 
     * @param bundle The {@link Bundle} that contains every parameter that is necessary for the
     *            {@link #getUrl(Bundle)} method.
     * @return a {@link Bundle} or null if an error occurred during or after the request.
     */
    public Bundle execute(Bundle bundle);

}
