package app.json;

import android.net.Uri;

import kotlin.Pair;

import java.util.Map;

public class JsonUtils {

    /**
     * Splits a url into its base (scheme and host) and its path; its query parameters go into
     * query, in their order.
     */
    public static Pair<String, String> splitUrlAndQuery(String url, Map<String, String> query) {
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        String path = uri.getEncodedPath();
        return new Pair<>(uri.getScheme() + "://" + uri.getEncodedAuthority(), path == null || path.isEmpty() ? "/" : path);
    }
}
