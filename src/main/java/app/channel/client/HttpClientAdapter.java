package app.channel.client;

import app.util.net.PostClient;

/**
 * A PostClient that hands each post to the client that createClient builds on first use and that
 * is kept after that.
 */
public abstract class HttpClientAdapter implements PostClient {
    public volatile PostClient client;

    public abstract PostClient createClient();

    @Override
    public String doPost(int priority, int maxLength, String url, byte[] body, String contentEncoding, String contentType) throws Exception {
        PostClient current = client;
        if (current == null) {
            synchronized (this) {
                current = client;
                if (current == null) {
                    current = createClient();
                    client = current;
                }
            }
        }
        return current.doPost(priority, maxLength, url, body, contentEncoding, contentType);
    }
}
