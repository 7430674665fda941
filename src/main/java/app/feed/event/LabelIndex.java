/*
 * Pairs a label with an index. The constructor sets only the index, so label stays null until
 * assigned.
 */
package app.feed.event;

public class LabelIndex {
    public String label;
    public int index;

    public LabelIndex(int i) {
        this.index = i;
    }
}
