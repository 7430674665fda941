/*
 * Callback pair: one signals readiness, one delivers a JSON object and flag.
 */
package app.callback;

import org.json.JSONObject;

public interface RefreshListener {

    void onReady();

    void onRefresh(JSONObject abTestConfig, boolean synchronousPerforming);
}
