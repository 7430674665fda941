package app.http.call.intercept;

import app.http.call.Response;
import app.http.call.client.Request;

/**
 * Sees each request on its way out and its response on the way back; it hands the request on
 * through chain.proceed, changed or not.
 */
public interface RequestFilter {
    Response intercept(Chain chain);

    interface Chain {
        Request request();

        Response proceed(Request request);
    }
}
