package app.lib.base.async.future;

import java.util.concurrent.Future;

/**
 * The pending result of an API call: get() blocks until the response is parsed, and throws an
 * ExecutionException that wraps the failure.
 */
public interface Call<T> extends Future<T> {
}
