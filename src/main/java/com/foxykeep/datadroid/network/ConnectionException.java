package com.foxykeep.datadroid.network;

/**
 * Thrown when a request could not be sent or the server answered with an error status.
 */
public final class ConnectionException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The status the server answered with, or -1 when there is none.
     */
    public final int responseCode;

    public ConnectionException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public ConnectionException(Throwable cause) {
        super(cause);
        // -1 marks a failure with no HTTP status, such as an I/O error.
        responseCode = -1;
    }
}
