package app.http.call.chain;

/** Turns a request into the call that sends it. */
public interface Interceptor {
    Response intercept(Request request);
}
