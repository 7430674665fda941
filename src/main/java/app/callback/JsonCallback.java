package app.callback;

import org.json.JSONObject;

/**
 * Single-method callback that hands over one JSON object.
 */
public interface JsonCallback {

    /**
     * Receives a JSON object.
     * @param json the received JSON object.
     */
    void onData(JSONObject json);
}
