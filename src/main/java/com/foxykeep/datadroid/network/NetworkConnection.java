package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Sends the HTTP requests of the workers with {@link HttpURLConnection}.
 */
public final class NetworkConnection {

    /**
     * Used for both the connect and the read timeout: 20 s each.
     */
    private static final int TIMEOUT_MILLIS = 20000;

    /**
     * Sends a request and reads the whole answer.
     *
     * @throws ConnectionException when the request fails or the server answers with a status
     *             outside 2xx.
     */
    public static ConnectionResult execute(Context context, String url, HttpMethod method,
            List<Header> headers, HttpEntity entity, boolean flagGzipEnabled)
            throws ConnectionException {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(context, url, method);
            if (headers != null) {
                for (Header header : headers) {
                    addHeader(connection, header);
                }
            }
            // Because this header is set by hand, ServerResponse does the unpacking when the
            // server answers gzip.
            if (flagGzipEnabled) {
                connection.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (entity != null) {
                // Must come before getOutputStream(). Every header has to be set before the stream
                // is opened, because that sends them.
                connection.setDoOutput(true);
                // addHeader skips null, so an entity with no type or encoding adds nothing.
                addHeader(connection, entity.getContentType());
                addHeader(connection, entity.getContentEncoding());
                OutputStream out = connection.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
            }
            // Sends the request if it is not sent yet, then blocks until the status arrives or the
            // read times out.
            int responseCode = connection.getResponseCode();
            // Integer division: 204 / 100 = 2 passes, while 304 / 100 = 3 and 404 / 100 = 4 throw.
            if (responseCode / 100 != 2) {
                // Not an IOException, so the catch below does not wrap it again.
                throw new ConnectionException("HTTP " + responseCode + " for " + url, responseCode);
            }
            return new ConnectionResult(responseCode, JsonUtils.readBody(new ServerResponse(connection), context));
        } catch (IOException e) {
            // Wrapped with responseCode -1.
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                // Runs on every path, including the throws.
                connection.disconnect();
            }
        }
    }

    /**
     * Opens a connection to the URL for the given method, not yet connected.
     */
    public static HttpURLConnection openConnection(Context context, String url, HttpMethod method)
            throws IOException {
        // The cast requires an http or https URL; any other scheme gives a ClassCastException,
        // which execute does not catch.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestMethod(method.name());
        connection.setRequestProperty("User-Agent", context.getPackageName());
        return connection;
    }

    /**
     * Copies a header onto the connection; a null header is ignored.
     */
    public static void addHeader(HttpURLConnection connection, Header header) {
        if (header != null) {
            // setRequestProperty replaces an earlier value of the same name, so a header set later
            // wins; for example, the entity's type overrides one from headers.
            connection.setRequestProperty(header.getName(), header.getValue());
        }
    }

    /**
     * Builds the form-encoded entity of a POST request from its parameters.
     */
    public static HttpEntity createEntity(List<NameValuePair> params) {
        try {
            // Every Java platform supports UTF-8, so the catch below is not reached in practice.
            return new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a multipart entity holding one file under the given part name.
     */
    public static HttpEntity createMultipartEntity(String partName, File file) {
        // Only the file's name, not its path, goes into the part.
        return MultipartEntityBuilder.create()
                .addBinaryBody(partName, file, ContentType.APPLICATION_OCTET_STREAM, file.getName())
                .build();
    }
}
