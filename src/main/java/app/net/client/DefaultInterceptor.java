package app.net.client;

import app.http.call.Response;
import app.http.call.intercept.RequestFilter;

/**
 * The filter that ServiceFactory puts at the head of each client it builds (once per client); the
 * requests here need nothing added at that point, so it hands each one on as it is.
 */
public class DefaultInterceptor implements RequestFilter {
    @Override
    public Response intercept(Chain chain) {
        return chain.proceed(chain.request());
    }
}
