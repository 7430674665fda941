package app.net.http.error;

import java.io.IOException;

/** A request that was not sent because the device has no network. */
public class NetworkUnavailableException extends IOException {
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
