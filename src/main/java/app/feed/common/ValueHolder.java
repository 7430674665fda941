package app.feed.common;

/**
 * Mutable int box; value is public and can change after construction.
 */
public class ValueHolder {
    public int value;

    // only the first argument is kept
    public ValueHolder(int value, int mcount, int mcount_when_sticky) {
        this.value = value;
    }
}
