/*
 * Holds a single mutable String text that is set at construction.
 */
package app.feed.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
