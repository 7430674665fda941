package app.base.network;

import app.http.call.Response;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

/**
 * The base filter between the common parameters and the retry filter; nothing in the program
 * asks it to change a request, so it hands each one on as it is.
 */
public class BaseInterceptor implements RequestFilter {
    @Override
    public Response intercept(Chain chain) {
        RealChain realChain = (RealChain) chain;
        return realChain.proceed(realChain.request);
    }
}
