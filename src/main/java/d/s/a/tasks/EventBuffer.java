package d.s.a.tasks;

import org.json.JSONObject;

import java.util.LinkedList;

/**
 * Events waiting for the next batch flush (BatchFlushTask); the list is its own lock.
 */
public class EventBuffer {
    public final LinkedList<Item> items = new LinkedList<>();

    public static class Item {
        public String name;
        public long value;
        public String category;
        public String source;
        public long sessionId;
        public long timestamp;
        public JSONObject extra;
    }
}
