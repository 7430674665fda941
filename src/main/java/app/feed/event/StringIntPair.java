/*
 * Pairs a mutable String with a mutable int count, both set at construction.
 */
package app.feed.event;

public class StringIntPair {
    public String text;
    public int count;

    public StringIntPair(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
