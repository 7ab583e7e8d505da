package b.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import oauth.signpost.basic.HttpURLConnectionRequestAdapter;

/**
 * Signpost's {@link HttpURLConnectionRequestAdapter} under the names its callers use:
 * {@link #dW()} gives the payload that is signed, {@link #gs()} the connection.
 */
public class a_2 extends HttpURLConnectionRequestAdapter {

    public a_2(HttpURLConnection connection) {
        super(connection);
    }

    public InputStream dW() throws IOException {
        return super.getMessagePayload();
    }

    @Override
    public final InputStream getMessagePayload() throws IOException {
        return dW();
    }

    public Object gs() {
        return unwrap();
    }
}
