package app.http.call.client;

/** What a request processor answers for a request. */
public interface Response {
    Request request();
}
