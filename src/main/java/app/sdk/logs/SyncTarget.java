package app.sdk.logs;

/**
 * Where the log queue's records of one type go: what an upload needs (message), who decides when
 * it may run (listener), when it last ran and the last URL that took it.
 */
public class SyncTarget {
    public Message message;
    public Listener listener;
    public long lastSendTime;
    public String lastUrl;

    public interface Message {
    }

    public interface Listener {
    }
}
