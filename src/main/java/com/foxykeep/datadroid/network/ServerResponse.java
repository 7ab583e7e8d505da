package com.foxykeep.datadroid.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/**
 * The answer of a connection, read as a stream (gzip bodies are unpacked).
 */
public final class ServerResponse {

    private final HttpURLConnection mConnection;

    /**
     * Takes an Object, so anything but an HttpURLConnection fails here with a ClassCastException.
     */
    public ServerResponse(Object connection) {
        mConnection = (HttpURLConnection) connection;
    }

    public int getResponseCode() throws IOException {
        return mConnection.getResponseCode();
    }

    /**
     * The body of the answer, or of the error the server sent.
     */
    public InputStream getContent() throws IOException {
        // Any status of 400 or more reads the error stream, which can be null when the server sent
        // no body.
        InputStream in = mConnection.getResponseCode() >= 400 ? mConnection.getErrorStream()
                : mConnection.getInputStream();
        // Unpacked only when the server labels the body gzip; any other body is passed as it is.
        if (in != null && "gzip".equalsIgnoreCase(mConnection.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        return in;
    }
}
