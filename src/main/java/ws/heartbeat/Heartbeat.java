package ws.heartbeat;

/** Keeps a connection alive with a ping at each interval. */
public interface Heartbeat {
    void start();
}
