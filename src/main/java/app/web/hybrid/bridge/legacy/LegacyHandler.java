package app.web.hybrid.bridge.legacy;

import org.json.JSONObject;

/** A legacy bridge handler: fills result for the message it is given. */
public interface LegacyHandler {
    void call(LegacyMessage message, JSONObject result) throws Exception;
}
