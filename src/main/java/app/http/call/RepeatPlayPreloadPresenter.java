package app.http.call;

/**
 * A callback that also hears each response after onResponse, to preload what it names.
 */
public interface RepeatPlayPreloadPresenter<T> extends Callback<T> {
    void onPreloadResponse(Call<T> call, Response<T> response);
}
