/*
 * Builds analytics events and passes them to one of two sinks. report and reportEventWithUser put
 * their fields into a JSONObject and call EventTracker.track. logEvent and logEventWithParams
 * delegate to sendEvent under the "umeng" category, and sendEvent forwards to
 * ActivityUtils.onEvent. Each static method first offers its arguments to PatchProxy.proxy and
 * returns at once when the result reports isSupported.
 */
package app.analytics.event2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import d.s.a.tasks.ActivityUtils;
import app.analytics.core.stats.tracker.EventTracker;

import lib.utils.AdUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Shared by every PatchProxy.proxy call here; each method passes its boxed arguments with its
     * own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The reporter of ads' track events. */
    public static final EventReporter INSTANCE = new EventReporter();

    /**
     * Tracks an ad's event (such as "play_valid") with its creative id, log extra and the track urls
     * that the event is due to.
     */
    public void report(String label, List<String> trackUrls, Long creativeId, String logExtra) {
        JSONObject params = new JSONObject();
        // A JSONException ends filling early and is ignored, so the event is still tracked with
        // whatever keys were set.
        try {
            params.put("creative_id", creativeId);
            params.put("log_extra", logExtra);
            // A null list becomes an empty array, so track_url_list is always written, e.g. null
            // gives [].
            params.put("track_url_list", new JSONArray(trackUrls == null ? Collections.emptyList() : trackUrls));
        } catch (JSONException ignored) {
        }
        EventTracker.track(label, params);
    }

    public static void logEvent(Context mContext, String sessionId, String eventName, long durTime, long value) {
        if (PatchProxy.proxy(new Object[]{mContext, sessionId, eventName, new Long(durTime), new Long(value)}, null, changeQuickRedirect, true, 14444).isSupported) {
            return;
        }
        // durTime fills sendEvent's mixItemId slot and value fills its price slot.
        sendEvent(mContext, "umeng", sessionId, eventName, durTime, value, null);
    }

    public static void logEventWithParams(Context mContext, String sessionId, String eventName, long mixItemId, long price, JSONObject extJson) {
        if (PatchProxy.proxy(new Object[]{mContext, sessionId, eventName, new Long(mixItemId), new Long(price), extJson}, null, changeQuickRedirect, true, 14445).isSupported) {
            return;
        }
        sendEvent(mContext, "umeng", sessionId, eventName, mixItemId, price, extJson);
    }

    public static void sendEvent(Context mContext, String engine, String sessionId, String eventName, long mixItemId, long price, JSONObject extJson) {
        if (PatchProxy.proxy(new Object[]{mContext, engine, sessionId, eventName, new Long(mixItemId), new Long(price), extJson}, null, changeQuickRedirect, true, 14442).isSupported) {
            return;
        }
        // A null or empty sessionId drops the event before any params are built.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // For example, a null or "" engine gives "umeng", while "ads" stays "ads".
        String category = TextUtils.isEmpty(engine) ? "umeng" : engine;
        JSONObject params;
        if (!AdUtils.isEmpty(null)) {
            if (extJson == null) {
                params = new JSONObject();
            } else {
                // The caller's object is used directly, so its launch_from key is changed in
                // place.
                params = extJson;
            }
            // launch_from is always null here, so this clears the key
            try {
                params.put("launch_from", null);
            } catch (JSONException unused) {
            }
        } else {
            // extJson passes through unchanged and may be null.
            params = extJson;
        }
        // With a null context nothing is sent, though extJson may already have been changed.
        if (mContext != null) {
            ActivityUtils.onEvent(mContext, category, sessionId, eventName, mixItemId, price, params);
        }
    }

    public static void reportEventWithUser(String eventName, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, null, changeQuickRedirect, true, 14446).isSupported || TextUtils.isEmpty(eventName)) {
            return;
        }
        if (params == null) {
            // A non-null map is the caller's own and gets the keys below added to it.
            params = new HashMap<>();
        }
        if (!TextUtils.isEmpty(null)) {
            params.put("launch_from", null);
        }
        // These puts overwrite any local_time_ms or user_is_login values the caller supplied.
        params.put("local_time_ms", String.valueOf(System.currentTimeMillis()));
        params.put("user_is_login", String.valueOf(UserManager.inst().isLogin()));
        JSONObject jsonObject = new JSONObject(params);
        EventTracker.track(eventName, jsonObject);
    }

}
