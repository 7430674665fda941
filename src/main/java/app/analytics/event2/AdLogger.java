package app.analytics.event2;

import android.content.Context;

import app.feed.ad.model.AwemeRawAd;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import d.s.a.tasks.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The events of the ads in the feed ("draw_ad" events of the event log): each carries the ad's
 * creative id as its value and the ad's log extra with the caller's params. Only raw ads are
 * logged.
 */
public final class AdLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "draw_ad";

    private AdLogger() {
    }

    /** The event params of an ad: its log extra and group id, with the extra params merged in. */
    public static JSONObject createEventObject(Context context, Aweme aweme, String description, boolean withRefer, JSONObject extra) {
        JSONObject object = new JSONObject();
        try {
            object.put("is_ad_event", "1");
            AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
            if (rawAd != null) {
                object.put("log_extra", rawAd.getLogExtra());
                object.put("group_id", aweme.getAid());
            }
            if (withRefer) {
                object.put("refer", description);
            }
            if (extra != null) {
                for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    object.put(key, extra.get(key));
                }
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return object;
    }

    public static JSONObject buildExtra(Context context, Aweme aweme, String description) {
        return createEventObject(context, aweme, description, false, null);
    }

    /** The params as the "ad_extra_data" object of an event. */
    public static JSONObject wrapParams(Map<String, Object> params) {
        JSONObject object = new JSONObject();
        try {
            object.put("ad_extra_data", new JSONObject(params).toString());
        } catch (JSONException ignored) {
            // the key is a plain string
        }
        return object;
    }

    /** The share of the video that was played, in percent, beside the duration. */
    public static void putDurationInfo(JSONObject object, long duration, int videoLength) throws JSONException {
        if (videoLength > 0) {
            object.put("percent", Math.min(100, duration * 100 / videoLength));
        }
    }

    public static void sendEvent(Context context, String label, Aweme aweme, JSONObject params) {
        if (aweme == null || !aweme.isRawAd() || aweme.getAwemeRawAd() == null) {
            return;
        }
        Long creativeId = aweme.getAwemeRawAd().getCreativeId();
        ActivityUtils.onEvent(context, "umeng", TAG, label, creativeId == null ? 0 : creativeId, 0, params);
    }

    public static void logEvent(Context context, String label, Aweme aweme, JSONObject params) {
        sendEvent(context, label, aweme, params);
    }

    public static void logAdShow(Context context, Aweme aweme) {
        sendEvent(context, "show", aweme, buildExtra(context, aweme, "show"));
    }

    /** A play of the ad; order counts the plays of this showing, 1 for the first. */
    public static void logAdPlay(Context context, Aweme aweme, int order) {
        JSONObject params = buildExtra(context, aweme, "play");
        try {
            params.put("play_order", order);
        } catch (JSONException ignored) {
            // the key is a plain string
        }
        sendEvent(context, "play", aweme, params);
    }

    public static void logClick(Context context, Aweme aweme) {
        sendEvent(context, "click", aweme, buildExtra(context, aweme, "click"));
    }

    public static void logClick(Context context, Aweme aweme, String refer) {
        sendEvent(context, "click", aweme, createEventObject(context, aweme, refer, true, null));
    }

    public static void logAvatarClick(Context context, Aweme aweme) {
        sendEvent(context, "click_source", aweme, createEventObject(context, aweme, "photo", true, null));
    }

    public static void logTitleClick(Context context, Aweme aweme) {
        sendEvent(context, "click_source", aweme, createEventObject(context, aweme, "title", true, null));
    }

    public static void logEnterDetail(Context context, Aweme aweme) {
        sendEvent(context, "enter_detail", aweme, buildExtra(context, aweme, "enter_detail"));
    }

    public static void logRawAdClick(Context context, Aweme aweme) {
        sendEvent(context, "click", aweme, createEventObject(context, aweme, "video", true, null));
    }
}
