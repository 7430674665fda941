package belvaren.event;

import org.json.JSONObject;

/**
 * One monitor report of the given type ("block_monitor" for a lag) and its data.
 */
public class BlockEvent {
    public final String type;
    public JSONObject data;

    public BlockEvent(String type) {
        this.type = type;
    }
}
