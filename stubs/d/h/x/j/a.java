/*
 * Stand-in for the network SDK's own first request filter (an obfuscated name), which the
 * program puts at the head of each client's filters; the SDK is not rebuilt, so it hands the
 * request on as it is.
 */
package d.h.x.j;

import app.http.call.Response;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

public class a implements RequestFilter {
    @Override
    public Response intercept(Chain chain) {
        return ((RealChain) chain).proceed(((RealChain) chain).request);
    }
}
