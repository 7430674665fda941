/*
 * Stand-in for the network SDK's own last request filter (an obfuscated name), which ServiceFactory
 * puts after all others; the SDK is not rebuilt, so it hands the request on as it is.
 */
package d.h.i.a.b.c.k;

import app.http.call.Response;
import app.http.call.intercept.RequestFilter;

public class b implements RequestFilter {
    @Override
    public Response intercept(Chain chain) {
        return chain.proceed(chain.request());
    }
}
