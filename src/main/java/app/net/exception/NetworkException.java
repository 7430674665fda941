package app.net.exception;

import java.io.IOException;

/**
 * A request that failed on the way (no connection, a broken stream), with the status it had.
 */
public class NetworkException extends IOException {
    public final int statusCode;

    public NetworkException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
