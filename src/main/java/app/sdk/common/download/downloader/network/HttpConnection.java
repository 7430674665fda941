package app.sdk.common.download.downloader.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** One open download connection; its body is read from getInputStream. */
public class HttpConnection {
    private final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }
}
