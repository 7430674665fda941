/*
 * Holds a single mutable int value that is set at construction.
 */
package app.feed.event;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
