package app.monitor.log.send;

import org.json.JSONObject;

/**
 * The answer to one log upload: its HTTP status and its JSON body (null when it had none).
 */
public class LogSendResult {
    public final int statusCode;
    public final JSONObject body;

    public LogSendResult(int statusCode, JSONObject body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
