/*
 * Pairs a raw HTTP response with its typed body. Success is read from the raw response, and the
 * success factory refuses raw responses that did not succeed.
 */
package app.http.call;

import app.http.call.model.RawResponse;
import app.http.call.metadata.ResponseMetadata;

public final class Response<T> {
    public final RawResponse rawResponse;
    public final T body;

    public Response(RawResponse rawResponse, T body, ResponseMetadata errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
    }
    /**
     * Throws on a null raw response or a failed one, so a response made here always reports
     * isSuccessful() as true.
     */
    public static <T> Response<T> success(T body, RawResponse rawResponse) {
        if (rawResponse == null) {
            throw new NullPointerException("rawResponse == null");
        }
        if (!rawResponse.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new Response<>(rawResponse, body, null);
    }
    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }
}
