/*
 * Describes one request whose Response<T> comes from execute or, via a callback, enqueue; it can
 * be cancelled and copied with cloneCall.
 */
package app.http.call;

import app.http.call.client.Request;

public interface Call<T> extends Cloneable {
    Response<T> execute();

    void enqueue(Callback<T> responseCallback);

    void cancel();

    boolean isCanceled();

    Call<T> cloneCall();

    Request request();
}
