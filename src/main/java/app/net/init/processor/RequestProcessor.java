package app.net.init.processor;

import app.http.call.client.Request;
import app.http.call.client.Response;

/** Processes a request through the network engine. */
public interface RequestProcessor {
    Response process(Request request) throws Exception;
}
