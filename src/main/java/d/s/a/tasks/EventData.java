package d.s.a.tasks;

/**
 * One logged event: its category, action and label, value, time, session and source, and the
 * extra JSON it carries; sticky events are sent again with the next batch.
 */
public class EventData {
    public String category;
    public String action;
    public String label;
    public long value;
    public long timestamp;
    public long sessionId;
    public boolean sticky;
    public String extra;
    public String source;
    public String referrer;
}
