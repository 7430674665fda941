package app.track.listener;

import org.json.JSONObject;

/**
 * Takes the ad tracking SDK's events into the app's event log.
 */
public interface EventListener {
    void onEvent(String event, JSONObject params);
}
