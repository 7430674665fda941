/*
 * HttpClient that sends no requests: post throws ResponseException with code 0, and get throws
 * IOException, both with the message "not implemented".
 */
package app.net;

import java.io.IOException;
import java.util.Map;

public class UnsupportedHttpClient extends HttpClient {
    @Override
    public String post(String strURL, byte[] body, Map<String, String> callOptions, Options options) throws ResponseException {
        throw new ResponseException(0, "not implemented");
    }

    @Override
    public String get(String strURL, Map<String, String> callOptions, Options options) throws IOException {
        throw new IOException("not implemented");
    }
}
