package app.http.call.client;

/** Answers a request, or hands it on. */
public interface Interceptor {
    Response intercept(Request request);
}
