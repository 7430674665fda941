package app.feed.model;

public class LabelInfo {
    public String text;
    public int position;
    public boolean enabled;
    /**
     * Leaves text null, position 0 and enabled false.
     */
    public LabelInfo(){}
    public LabelInfo(String text, int position, boolean enabled) {
        this.text = text;
        this.position = position;
        this.enabled = enabled;
    }
}
