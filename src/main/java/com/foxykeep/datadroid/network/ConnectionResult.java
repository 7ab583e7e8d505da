package com.foxykeep.datadroid.network;

/**
 * The answer of the server: its status code and its body.
 */
public final class ConnectionResult {

    public final int responseCode;
    /**
     * The body text, not the status line's reason phrase; null when there is no body stream.
     */
    public final String responseMessage;

    public ConnectionResult(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }
}
