package app.network.interceptor;

import app.http.call.Response;
import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

/**
 * Asks for JSON answers: each request that names no Accept header gets one.
 */
public class HeaderInterceptor implements RequestFilter {
    @Override
    public Response intercept(Chain chain) {
        Request request = ((RealChain) chain).request;
        for (d.h.s.d0.b header : request.headers) {
            if ("Accept".equalsIgnoreCase(header.a)) {
                return ((RealChain) chain).proceed(request);
            }
        }
        return ((RealChain) chain).proceed(new Request.Builder(request).addHeader("Accept", "application/json").build());
    }
}
