package ws.heartbeat.impl;

/** The heartbeat's interval in ms; -1 until it is set. */
public class HeartbeatConfig {
    public long interval = -1;
}
