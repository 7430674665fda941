package app.monitor.log.send;

/**
 * Sends an app's monitor logs: a batch handed on (true when it was taken), or one stored log
 * posted to a URL (null when no response came).
 */
public interface LogSink {
    boolean send(String payload);

    LogSendResult send(String url, byte[] log);
}
