package com.galvimex.andevian.host;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * What the stub server keeps of the app's requests (GET /_stub/state), as JSON text.
 */
public final class StubState {

    public static String read() throws Exception {
        // The host is not a real server; the stub answers it with what it has recorded of the
        // app's requests so far.
        InputStream in = new URL("http://stub.example/_stub/state").openStream();
        try {
            // The "\A" delimiter makes the whole body a single token, so next() returns all of it;
            // an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Runs even when reading throws, so the connection's stream is never left open.
            in.close();
        }
    }
}
