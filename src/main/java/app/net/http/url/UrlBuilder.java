package app.net.http.url;

import android.content.Context;

import app.http.call.header.Header;
import app.net.client.DefaultClient;

import java.util.List;

/** The url a TTNet request is sent to: a *.example host goes where the "app.server" setting points. */
public class UrlBuilder {
    public static String build(Context context, String url, List<Header> headers) {
        return DefaultClient.route(url);
    }
}
