package app.channel.client.impl;

import app.http.call.Response;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.http.call.model.RawResponse;
import app.net.client.DefaultClient;
import app.util.net.PostClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A PostClient that runs each post through its filters, in the order they were added, and sends
 * what the last of them hands on with a DefaultClient.
 */
public class DefaultFilterChain implements PostClient {
    private final List<RequestFilter> filters = new ArrayList<>();

    public void addFilter(RequestFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public String doPost(int priority, int maxLength, String url, byte[] body, String contentEncoding, String contentType) throws Exception {
        List<RequestFilter> all = new ArrayList<>(filters);
        all.add(new Sender());
        Request request = ApiConfig.request(priority, url, body, contentEncoding, contentType);
        Response response;
        try {
            response = new RealChain(all, 0, request, null, null).proceed(request);
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
        if (response == null) {
            throw new IOException("no response");
        }
        return ApiConfig.read(response.rawResponse, maxLength);
    }

    /** The last filter: sends the request and answers the raw response as the body. */
    private static final class Sender implements RequestFilter {
        @Override
        public Response intercept(Chain chain) {
            try {
                RawResponse raw = ApiConfig.send(new DefaultClient(), chain.request());
                return Response.success(raw, raw);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
