package com.foxykeep.datadroid.network;

/**
 * The HTTP methods a worker can use.
 */
public enum HttpMethod {
    /**
     * The names go as they are to setRequestMethod.
     */
    GET, POST
}
