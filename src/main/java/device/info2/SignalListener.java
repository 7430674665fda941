package device.info2;

import org.json.JSONObject;

/**
 * Receives the SDK's monitor data: its config, payloads and the timing of its requests.
 */
public abstract class SignalListener {
    public static volatile SignalListener instance;

    public abstract void reportPayload(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    public abstract boolean isEnabled(String config);

    public abstract void reportSuccess(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);

    public abstract void reportFailure(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra);

    /**
     * One request: started at startTime, told to the listener when it ends.
     */
    public static final class TimingEvent {
        public String category;
        public String subcategory;
        public long startTime;

        public void onResponse(String traceCode, int status) {
            SignalListener listener = instance;
            if (listener != null) {
                listener.reportSuccess(System.currentTimeMillis() - startTime, startTime, category, subcategory, traceCode, status, null);
            }
        }

        public void onFailure(String traceCode, int status) {
            SignalListener listener = instance;
            if (listener != null) {
                listener.reportFailure(System.currentTimeMillis() - startTime, startTime, category, subcategory, traceCode, status, null);
            }
        }
    }
}
