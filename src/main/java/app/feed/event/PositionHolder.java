/*
 * Holds a single mutable int position that is set at construction.
 */
package app.feed.event;

public class PositionHolder {
    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
