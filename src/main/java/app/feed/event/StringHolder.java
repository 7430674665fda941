/*
 * Holds a single mutable String text that is set at construction.
 */
package app.feed.event;

public class StringHolder {
    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
