package app.player.prestart;

/**
 * An event of a video panel, posted on the event bus with its type (10: the page changed).
 */
public class PanelEventType {
    public final int type;

    public PanelEventType(int type) {
        this.type = type;
    }
}
