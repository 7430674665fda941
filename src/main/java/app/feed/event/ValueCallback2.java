/*
 * Single-method callback that receives one value of type T.
 */
package app.feed.event;

public interface ValueCallback2<T> {
    void onResult(T t);
}
