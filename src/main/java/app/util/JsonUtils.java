package app.util;

import java.net.URI;
import java.net.URL;

public class JsonUtils {

    /**
     * The url's text as a URI; a url whose characters URI rejects is taken apart by URL and put
     * together again, which quotes those characters.
     */
    public static URI createUri(String url) {
        try {
            return new URI(url);
        } catch (Exception e) {
            try {
                URL u = new URL(url);
                return new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
            } catch (Exception bad) {
                throw new IllegalArgumentException(bad);
            }
        }
    }
}
