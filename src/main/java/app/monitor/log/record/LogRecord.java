package app.monitor.log.record;

/**
 * One monitor log row: its id and JSON data once stored, its app, monitor and state when made.
 */
public class LogRecord {
    public long id;
    public String appId;
    public String monitor;
    public String state;
    public String data;
    public long time;

    public LogRecord(long id, String data) {
        this.id = id;
        this.data = data;
    }

    public LogRecord(String appId, String monitor, String state, String data, long time) {
        this.appId = appId;
        this.monitor = monitor;
        this.state = state;
        this.data = data;
        this.time = time;
    }
}
