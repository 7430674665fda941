package app.feed.model;

public class LabelInfo {
    public String id;
    public int position;
    public boolean enabled;
    /**
     * Leaves id null, position 0 and enabled false.
     */
    public LabelInfo(){}
    public LabelInfo(String text, int position, boolean enabled) {
        this.id = text;
        this.position = position;
        this.enabled = enabled;
    }
}
