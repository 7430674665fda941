package base.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: emptiness check, JSON copy, and the monitor's common logs, status rates and
 * events (written to the log: the monitor service is not rebuilt).
 */
public final class AdUtils {
    private static final String TAG = "Monitor";

    private AdUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A copy of json that later changes to json don't reach; null for null. */
    public static JSONObject copyJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void sendCommonLog(String logType, JSONObject extJson) {
        Log.i(TAG, "common log " + logType + " " + extJson);
    }

    public static void sendStatusRate(String serviceName, int status, JSONObject extJson) {
        Log.i(TAG, "status rate " + serviceName + " status=" + status + " " + extJson);
    }

    public static void logEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i(TAG, serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
