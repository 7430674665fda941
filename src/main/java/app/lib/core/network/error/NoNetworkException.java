package app.lib.core.network.error;

import java.io.IOException;

/** No network was available for the request. */
public class NoNetworkException extends IOException {
    public NoNetworkException(String message) {
        super(message);
    }
}
