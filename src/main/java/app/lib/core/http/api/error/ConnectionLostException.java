package app.lib.core.http.api.error;

import java.io.IOException;

/** The connection dropped while the request was under way. */
public class ConnectionLostException extends IOException {
    public ConnectionLostException(String message) {
        super(message);
    }
}
