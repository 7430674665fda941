package app.network.api;

import org.json.JSONObject;

/** Reads the status of an API answer: success is "message":"success" or "status_code":0. */
public final class ApiResponses {
    private ApiResponses() {
    }

    public static boolean isSuccess(JSONObject json) {
        if (json == null) {
            return false;
        }
        if ("success".equals(json.optString("message"))) {
            return true;
        }
        return json.has("status_code") && json.optInt("status_code", -1) == 0;
    }
}
