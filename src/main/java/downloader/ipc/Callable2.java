package downloader.ipc;

import org.json.JSONObject;

/** A named part of the engine that takes its config as JSON. */
public interface Callable2 {
    String getName();

    void setConfig(JSONObject config);
}
