package app.sdk.logs;

import android.content.Context;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The log queue: records handed in wait in memory until its sender (LogSender) stores and uploads
 * them, each type to its target.
 */
public final class LogStore {
    private static volatile LogStore instance;

    public final Map<String, SyncTarget> targets = new ConcurrentHashMap<>();
    public final LinkedList<LogRecord> queue = new LinkedList<>();
    public final AtomicBoolean stopped = new AtomicBoolean();
    public final LogSender sender;

    private LogStore(Context context) {
        sender = new LogSender(context, this, queue, stopped);
        sender.start();
    }

    public static LogStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LogStore.class) {
                if (instance == null) {
                    instance = new LogStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void enqueue(String type, byte[] data) {
        LogRecord record = new LogRecord();
        record.type = type;
        record.data = data;
        synchronized (sender.lock) {
            synchronized (queue) {
                queue.add(record);
            }
            sender.lock.notifyAll();
        }
    }
}
