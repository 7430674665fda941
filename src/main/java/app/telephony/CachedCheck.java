package app.telephony;

/**
 * A value worked out once, by the first get, from that call's arguments.
 */
public abstract class CachedCheck<T> {
    private volatile T value;

    public abstract T compute(Object[] args);

    public T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = compute(args);
                }
            }
        }
        return value;
    }
}
