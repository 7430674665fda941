package app.monitor.log.send;

/**
 * Sends one batch of an app's monitor logs; true when the server took it.
 */
public interface LogSink {
    boolean send(String payload);
}
