package app.push.api;

import java.util.List;

import org.json.JSONObject;

import app.push.model.HandleResult;

/**
 * Answers the server's request for the app's files of a time range.
 */
public interface RangeQueryApi {
    List<String> queryRange(long from, long to, JSONObject taskInfo);

    HandleResult getResult();
}
