package app.web.hybrid.bridge.legacy;

import org.json.JSONObject;

/** A call as the legacy bridge handlers take it. */
public class LegacyMessage {
    public String func;
    public JSONObject params;
    public String callbackId;
    public String type;
    public int version;
    public String namespace;
    public String frameUrl;
    public boolean needCallback;
    public String permissionGroup;

    @Override
    public String toString() {
        return "func: " + func + ", params: " + params + ", callbackId: " + callbackId + ", type: " + type
                + ", version: " + version + ", namespace: " + namespace + ", frameUrl: " + frameUrl
                + ", permissionGroup: " + permissionGroup;
    }
}
