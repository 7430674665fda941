/*
 * Stand-in for the web container SDK's host dependency (outside code that can't be had here):
 * the host sends an ad's third-party tracking urls.
 */
package com.bytedance.ies.android.base.runtime.depend;

import org.json.JSONObject;

import java.util.List;

public interface IAdThirdTrackerDepend {
    void track(String trackLabel, List<String> urls, Long adId, String extraValue, JSONObject jsonObject);
}
