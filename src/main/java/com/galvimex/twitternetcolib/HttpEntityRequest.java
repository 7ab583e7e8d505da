package com.galvimex.twitternetcolib;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;

final class HttpEntityRequest extends b.a.a.a_2 {
    protected HttpEntity entity;

    public HttpEntityRequest(final HttpURLConnection connection, final HttpEntity entity) {
        super(connection);
        this.entity = entity;
    }

    @Override
    public final InputStream dW() throws IOException {
        return this.entity.getContent();
    }
}
