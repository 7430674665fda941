package app.track.monitor;

import org.json.JSONObject;

/**
 * Takes the ad tracking SDK's service statuses with their metrics and categories.
 */
public interface Monitor {
    void monitorStatus(String service, int status, JSONObject metric, JSONObject category);
}
