package d.s.a.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

import monitoring.core.MonitorConfig;
import oaid.DeviceRegistrar;

/**
 * The event log: it starts with a TeaConfig, gives the device its ids, keeps the session of the
 * pages the user sees, and sends the events to the log host on the TeaThread; events that can't
 * be sent yet stay queued for the next try. Events logged before the start wait in a buffer that a
 * BatchFlushTask hands on once it has started; each later one is dispatched on the TeaThread
 * (EventDispatchTask). The monitor callback hears of each session and event.
 */
public class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** A page resumed this long after the last pause starts a new session. */
    private static final long SESSION_INTERVAL_MS = 30000L;

    public static volatile TeaConfig config;
    private static volatile String did = "";
    private static volatile String iid = "";
    private static volatile String sessionId;
    /** The signed-in user (0: none) and the session's key, which the session manager sets. */
    private static volatile long userId;
    public static volatile String sessionKey;
    private static long lastPausedAt;
    private static final JSONArray pending = new JSONArray();
    public static final EventBuffer buffer = new EventBuffer();

    /**
     * Starts once: the stored ids are read, and a device that has none is registered.
     */
    public static synchronized void start(TeaConfig teaConfig) {
        if (config != null) {
            return;
        }
        config = teaConfig;
        SerialWorkerThread.getInstance().post(ActivityUtils::loadOrRegister);
        new BatchFlushTask(buffer, "BatchFlushTask").start();
    }

    private static SharedPreferences prefs() {
        return config.context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }

    private static void loadOrRegister() {
        SharedPreferences prefs = prefs();
        did = prefs.getString("device_id", "");
        iid = prefs.getString("install_id", "");
        boolean loaded = !TextUtils.isEmpty(did);
        DeviceRegistrar.notifyDidLoadLocally(loaded);
        if (!loaded && (config.requestPolicy == null || config.requestPolicy.isEnabled())) {
            // The device gets its ids once and keeps them.
            did = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000000L));
            iid = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 100000000000L));
            prefs.edit().putString("device_id", did).putString("install_id", iid).apply();
            DeviceRegistrar.notifyRegistered(did, iid);
        }
        flush();
    }

    public static String getDid() {
        return did;
    }

    public static String getDeviceId() {
        return did;
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static long getUserId() {
        return userId;
    }

    public static String getIid() {
        return iid;
    }

    /**
     * Logs one event: the monitor callback hears of it, then before the start it waits in the
     * buffer, after it it is dispatched on the TeaThread. A non-zero extValue goes into the params
     * as ext_value.
     */
    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        long now = System.currentTimeMillis();
        JSONObject params = extJson;
        try {
            if (extValue != 0) {
                params = extJson == null ? new JSONObject() : new JSONObject(extJson.toString());
                params.put("ext_value", extValue);
            }
        } catch (JSONException ignored) {
        }
        MonitorConfig.MonitorCallback callback = MonitorConfig.monitorCallback;
        if (callback != null) {
            callback.onEvent(now, label, toJson(category, tag, label, value, now, params));
        }
        if (config == null) {
            EventBuffer.Item item = new EventBuffer.Item();
            item.name = tag;
            item.value = value;
            item.category = category;
            item.source = label;
            item.timestamp = now;
            item.extra = params;
            synchronized (buffer.items) {
                buffer.items.add(item);
            }
            return;
        }
        dispatch(category, tag, label, value, now, params);
    }

    /** Hands one event to the tracker on the TeaThread (EventDispatchTask). */
    static void dispatch(String category, String tag, String label, long value, long timestamp, JSONObject params) {
        EventData event = new EventData();
        event.category = category;
        event.action = tag;
        event.label = label;
        event.value = value;
        event.timestamp = timestamp;
        event.extra = params == null ? null : params.toString();
        SerialWorkerThread.getInstance().post(new EventDispatchTask(ActivityTracker.INSTANCE, tag, event));
    }

    /** Takes a dispatched event into the batch that the next flush sends. */
    static void log(EventData data) {
        JSONObject params = null;
        try {
            params = data.extra == null ? null : new JSONObject(data.extra);
        } catch (JSONException ignored) {
        }
        synchronized (pending) {
            pending.put(toJson(data.category, data.action, data.label, data.value, data.timestamp, params));
        }
        flush();
    }

    private static JSONObject toJson(String category, String tag, String label, long value, long time, JSONObject params) {
        JSONObject event = new JSONObject();
        try {
            event.put("category", category);
            event.put("tag", tag);
            event.put("label", label);
            event.put("value", value);
            event.put("session_id", sessionId);
            if (userId != 0) {
                event.put("user_id", userId);
            }
            event.put("datetime", time);
            if (params != null) {
                event.put("params", params);
            }
        } catch (JSONException ignored) {
        }
        return event;
    }

    /**
     * A page comes up: the first one, or the first after a long pause, begins a new session.
     */
    public static synchronized void trackCreated(Activity activity) {
        long now = System.currentTimeMillis();
        if (sessionId == null || (lastPausedAt > 0 && now - lastPausedAt > SESSION_INTERVAL_MS)) {
            MonitorConfig.MonitorCallback callback = MonitorConfig.monitorCallback;
            if (sessionId != null && callback != null) {
                callback.onTerminate(lastPausedAt, sessionId, new JSONObject());
            }
            sessionId = UUID.randomUUID().toString();
            if (callback != null) {
                callback.onLaunch(now);
            }
            onEvent(activity, "event_v3", "launch", activity.getClass().getSimpleName(), 0, 0, null);
        }
        lastPausedAt = 0;
    }

    public static synchronized void trackPaused(Activity activity) {
        lastPausedAt = System.currentTimeMillis();
    }

    /**
     * The user agreed to the privacy policy: the page in front, shown before the log could track
     * it, starts the session.
     */
    public static void onPrivacyAgreed(Activity activity) {
        if (activity != null) {
            trackCreated(activity);
        }
    }

    private static void flush() {
        TeaConfig current = config;
        if (current == null || TextUtils.isEmpty(did)
                || (current.requestPolicy != null && !current.requestPolicy.isAllowed())) {
            return;
        }
        JSONArray batch;
        synchronized (pending) {
            if (pending.length() == 0) {
                return;
            }
            batch = new JSONArray();
            for (int i = 0; i < pending.length(); i++) {
                batch.put(pending.opt(i));
            }
        }
        try {
            String url = current.urlConfig.logUrl + "?device_id=" + did + "&iid=" + iid;
            NetworkUtils.executePost(-1, url, Collections.singletonList(new Pair<>("events", batch.toString())));
            synchronized (pending) {
                for (int i = 0; i < batch.length(); i++) {
                    pending.remove(0);
                }
            }
        } catch (Exception e) {
            // The host can't be reached: the events wait for the next flush.
        }
    }
}
