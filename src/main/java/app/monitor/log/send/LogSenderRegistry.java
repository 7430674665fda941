package app.monitor.log.send;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The log sink of each app id.
 */
public final class LogSenderRegistry {
    public static final ConcurrentHashMap<String, LogSink> senders = new ConcurrentHashMap<>();

    private LogSenderRegistry() {
    }

    public static boolean send(String appId, String payload) {
        LogSink sink = senders.get(appId);
        return sink != null && sink.send(payload);
    }
}
