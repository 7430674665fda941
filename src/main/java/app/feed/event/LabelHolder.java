/*
 * Holds a single mutable String label that is set at construction.
 */
package app.feed.event;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
