package app.settings.core.model;

import org.json.JSONObject;

/** The outcome of one request to the settings host; success stays false on any failure. */
public class FetchResult {
    public boolean success;
    public SettingsData data;
    public JSONObject vidInfo;
    public String ctxInfos;
}
