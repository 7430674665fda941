package app.push.model;

import org.json.JSONObject;

/**
 * The outcome of a file request: whether it succeeded, the error message, and extra data.
 */
public class HandleResult {
    public final boolean success;
    public final String errorMessage;
    public final JSONObject extra;

    public HandleResult(boolean success, String errorMessage, JSONObject extra) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }
}
