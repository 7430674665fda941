package app.http.call;

/**
 * Hears the end of an enqueued call: its response, or the error that stopped it.
 */
public interface Callback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
