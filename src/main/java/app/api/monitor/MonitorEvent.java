package app.api.monitor;

/**
 * One monitor event: its type (0: an API call finished, with its ApiCallInfo as data).
 */
public class MonitorEvent {
    public int type;
    public Object data;
}
