/*
 * Adapts an HttpURLConnection for signpost signing. The signer reads the request body from the
 * given HttpEntity rather than from the connection.
 */
package com.galvimex.twitternetcolib;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import oauth.signpost.basic.HttpURLConnectionRequestAdapter;

import org.apache.http.HttpEntity;

final class HttpEntityRequest extends HttpURLConnectionRequestAdapter {
    protected HttpEntity entity;

    public HttpEntityRequest(final HttpURLConnection connection, final HttpEntity entity) {
        super(connection);
        this.entity = entity;
    }

    @Override
    public final InputStream getMessagePayload() throws IOException {
        return this.entity.getContent();
    }
}
