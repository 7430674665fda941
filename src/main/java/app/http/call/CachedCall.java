package app.http.call;

/**
 * A call that can answer from a value it already holds.
 */
public interface CachedCall {
    Object getCachedValue();
}
