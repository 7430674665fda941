package app.analytics.event2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.feed.ad.model.AwemeRawAd;

/**
 * Events of the ads shown in the feed ("draw_ad"): each is logged under the ad's creative id with
 * the ad's log_extra and where it came from (refer). Items that are not raw ads log nothing.
 */
public class AdLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String CATEGORY = "draw_ad";

    public static JSONObject wrapParams(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }

    /**
     * The event body: the extra entries, then the ad's log_extra, the refer and whether the item is
     * shown in the detail page.
     */
    public static JSONObject createEventObject(Context context, Aweme aweme, String refer, boolean inDetail, JSONObject extra) {
        JSONObject obj = extra != null ? extra : new JSONObject();
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        try {
            if (rawAd != null && rawAd.getLogExtra() != null) {
                obj.put("log_extra", rawAd.getLogExtra());
            }
            obj.put("refer", refer);
            obj.put("is_detail", inDetail ? 1 : 0);
        } catch (JSONException ignored) {
        }
        return obj;
    }

    public static JSONObject buildExtra(Context context, Aweme aweme, String refer) {
        return createEventObject(context, aweme, refer, false, null);
    }

    /**
     * The share of the video that was played, in percent.
     */
    public static void putDurationInfo(JSONObject obj, long duration, int videoLength) throws JSONException {
        obj.put("percent", videoLength > 0 ? duration * 100 / videoLength : 0);
    }

    public static void sendEvent(Context context, String label, Aweme aweme, JSONObject obj) {
        if (aweme == null || !aweme.isRawAd()) {
            return;
        }
        AwemeRawAd rawAd = aweme.getAwemeRawAd();
        Long creativeId = rawAd == null ? null : rawAd.getCreativeId();
        Long groupId = rawAd == null ? null : rawAd.getGroupId();
        EventHelper.logEventWithExtra(context, CATEGORY, label, String.valueOf(creativeId == null ? 0L : creativeId),
                groupId == null ? 0L : groupId, obj);
    }

    public static void logEvent(Context context, String label, Aweme aweme, JSONObject obj) {
        sendEvent(context, label, aweme, obj);
    }

    public static void logAdShow(Context context, Aweme aweme) {
        sendEvent(context, "show", aweme, buildExtra(context, aweme, "video"));
    }

    /**
     * playOrder counts the plays of the same ad, from 0.
     */
    public static void logAdPlay(Context context, Aweme aweme, int playOrder) {
        JSONObject obj = buildExtra(context, aweme, "video");
        try {
            obj.put("play_order", playOrder);
        } catch (JSONException ignored) {
        }
        sendEvent(context, "play", aweme, obj);
    }

    public static void logAdPlayOver(Context context, Aweme aweme, long duration, int playOrder) {
        sendEvent(context, "over", aweme, playedObject(context, aweme, duration, playOrder));
    }

    public static void logAdPlayBreak(Context context, Aweme aweme, long duration, int playOrder) {
        sendEvent(context, "break", aweme, playedObject(context, aweme, duration, playOrder));
    }

    private static JSONObject playedObject(Context context, Aweme aweme, long duration, int playOrder) {
        JSONObject obj = buildExtra(context, aweme, "video");
        try {
            obj.put("duration", duration);
            obj.put("play_order", playOrder);
            if (aweme != null && aweme.getVideo() != null) {
                putDurationInfo(obj, duration, aweme.getVideo().getVideoLength());
            }
        } catch (JSONException ignored) {
        }
        return obj;
    }

    public static void logClick(Context context, Aweme aweme) {
        logClick(context, aweme, "video");
    }

    public static void logClick(Context context, Aweme aweme, String refer) {
        sendEvent(context, "click", aweme, buildExtra(context, aweme, refer));
    }

    public static void logAvatarClick(Context context, Aweme aweme) {
        sendEvent(context, "click_source", aweme, buildExtra(context, aweme, "photo"));
    }

    public static void logTitleClick(Context context, Aweme aweme) {
        sendEvent(context, "click_source", aweme, buildExtra(context, aweme, "title"));
    }

    public static void logRawAdClick(Context context, Aweme aweme) {
        sendEvent(context, "click_source", aweme, buildExtra(context, aweme, "button"));
    }

    public static void logEnterDetail(Context context, Aweme aweme) {
        sendEvent(context, "ad_click", aweme, buildExtra(context, aweme, "title"));
    }
}
