package app.http.call.client;

import app.http.call.model.RawResponse;

import java.io.IOException;

/**
 * Sends a request over the wire and answers what the server sent back.
 */
public interface Client {
    RawResponse execute(Request request) throws IOException;

    /** Stops the request this client is sending, if any. */
    void cancel();

    /** Gives the client that a call sends its request with. */
    interface Provider {
        Client get();
    }
}
