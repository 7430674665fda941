package app.monitor.trace;

/** Which urls' requests are traced. */
public interface TraceSettings {
    boolean shouldTrace(String url);
}
