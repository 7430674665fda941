/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the host's event log and its common parameters.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface IAppLogDepend {
    void appendCommonParams(StringBuilder sb, boolean z);

    String getCategory(boolean z);

    ExecutorService getLogThreadPool();

    void onEventV1(Context context, String tag, String label, String value, String extValue, long adId, JSONObject extJson);

    void onEventV3Bundle(String event, Bundle bundle);

    void onEventV3Json(String event, JSONObject params);

    void onEventV3Map(String event, Map<String, String> params);

    void putCommonParams(Map<String, String> map, boolean z);

    /** Adds the host's common parameters to params, replacing keys of the same name. */
    default void a(Map<String, Object> params) {
        Map<String, String> common = new HashMap<>();
        putCommonParams(common, true);
        params.putAll(common);
    }
}
