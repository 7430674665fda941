package app.sdk.logs;

/**
 * One record of the log queue: its row id, type, data, tries so far and the time of the last.
 */
public class LogRecord {
    public long id;
    public String type;
    public byte[] data;
    public int retryCount;
    public long timestamp;
}
