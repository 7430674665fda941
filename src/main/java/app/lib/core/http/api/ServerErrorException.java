package app.lib.core.http.api;

import java.io.IOException;

/** The server answered the request with an error of its own. */
public class ServerErrorException extends IOException {
    public ServerErrorException(String message) {
        super(message);
    }
}
