/*
 * Sets up and starts application performance monitoring. init hands ApmDelegate a configuration
 * built from b.a(). start builds a header of app id, version, channel, update version code and
 * device id, attaches a provider of common parameters, host and user id, and starts ApmDelegate
 * with it. When the built config has its block switch on, start also routes sink events into
 * monitorCommonLog and starts BlockDetector, and it always installs the shared network monitor
 * hook last.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.internal.ApmDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import d.h.b.s.b;
import d.h.b.s.d_2;

import apm.report.EventReporter;
import apm.util.JsonUtils;
import app.image.fresco.loader.TerminalMonitor;
import belvaren.core.BlockDetector;
import d.s.a.tasks.MonitorParams;
import sdk.aweme.carplay.context.net.NetworkParams;
import oaid.DeviceRegistrar;
import garrenex.session.listener.GarrenexSessionManager;

import f.v.t;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AwemeMonitor extends TerminalMonitor {
    public static final String AWEME_IOT_ID = "aweme_iot_id";
    public static final String AWEME_MEDIA_PLAY_STASTICS_LOG = "aweme_media_play_stastics_log";
    public static final String AWEME_POST_DISPLAY_UNNORMAL_LOG = "aweme_post_display_unnormal_log";
    public static final String CTR_MONITOR = "ctr_monitor";
    public static final String KEY_ADS_LAUNCH_TIME = "ads_launch_time";
    public static final String KEY_APPLICATION_CREATE_TIME = "application_create_time";
    public static final String KEY_FEED_RECOMMEND_FRAGMENT_ON_RESUMED = "feed_recommend_fragment_on_resumed";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_LAUNCH_TIME = "launch_time";
    public static final String KEY_MAIN_CREATE_TIME = "main_create_time ";
    public static final String KEY_MAIN_TIME = "main_page_time";
    public static final String KEY_SPLASH_CREATE_TIME = "splash_create_time";
    public static final String LOG_VIDEO_INVALID = "log_video_invalid";
    public static final String MOBILE_LOGIN_OR_RIGIST_RATE = "mobile_login_or_rigist_rate";
    public static final String PLAY_PROXY_LOG = "new_play_proxy_log";
    public static final String SERVICE_AWEME_JSON_PARSE_ERROR_RATE = "aweme_json_parse_error_rate";
    public static final String SERVICE_COMMENT_LIST = "comment_list";
    public static final String SERVICE_DETAIL_LIST = "detail_list";
    public static final String SERVICE_LOG_MEDIA_ERROR = "play_error";
    public static final String SERVICE_LOG_MEDIA_SUCCUSS = "play_success";
    public static final String SERVICE_LOG_VIDEO_BLOCK = "video_block";
    public static final String SERVICE_MEDIA_ERROR_RATE = "aweme_media_error_rate";
    public static final String SERVICE_MUSIC_LIST = "music_list";
    public static final String SERVICE_PROFILE_LIST = "profile_list";
    public static final String SERVICE_PUSH_IMAGE_LOAD_ERROR_RATE = "aweme_push_image_load_error_rate";
    public static final int STATUS_PLAY_ERROR = 1;
    public static final int STATUS_PLAY_SUCCESS = 0;
    public static final String TAG = "AwemeMonitor";
    public static final String THIRD_PALTFORM_LOGIN_ERROR_RATE = "third_platform_login_error_rate";
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";
    public static final String TYPE_APP_PERFORMANCE = "aweme_app_performance";
    public static final String TYPE_AWME_JSON_PARSE_ERROR_LOG = "type_json_parse_log";
    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";
    public static final String TYPE_IMAGE_API = "aweme_image_api";
    public static final String TYPE_LOG_BLOCK_REPORT = "aweme_block_bitrate_netspeed_log";
    public static final String TYPE_LOG_FPS_DATA = "aweme_fps_data";
    public static final String TYPE_LOG_MEDIA_BLOCK = "aweme_media_block_log";
    public static final String TYPE_LOG_MEDIA_BLOCK_1 = "aweme_media_block_log1";
    public static final String TYPE_LOG_MEDIA_PLAY = "aweme_media_play_error_log";
    public static final String TYPE_LOG_MEDIA_PLAY_RETRY_ON_FREEZING = "aweme_media_play_retry_on_freezing";
    public static final String TYPE_LOG_PLAY_SUCCUSS = "type_log_play_succuss";
    public static final String TYPE_PLAY_URL_OPT = "aweme_play_url_opt";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Anonymous hook that overrides nothing, so it carries only the behavior NetworkUtils.g_2
     * itself defines; start installs this one object.
     */
    public static final NetworkUtils.g_2 sMonitorHook = new NetworkUtils.g_2() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };

    public static NetworkUtils.g_2 getApiMonitor() {
        return sMonitorHook;
    }

    public static void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10956).isSupported) {
            // The builder from b.a() is adjusted in place, then wrapped by new b(builder), and
            // ApmDelegate.init receives that together with the context.
            b.b_2 builder = b.a();
            builder.k = new d.h.b.a0.b(false, true, false, 10000L, false, true, 3000L, false);
            builder.f = false;
            builder.h = false;
            builder.g = 1000L;
            b config = new b(builder);
            ApmDelegate.getInstance().init(context, config);
        }
    }

    public static void start() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10957).isSupported) {
            d_2.b builder = new d_2.b();
            // Each header value is put inside its own try, so a JSONException on one key only
            // drops that key and the other values are still added.
            try {
                // The app id here is a fixed 2955, not the aid passed to AwemeApplication.init.
                builder.n.put("aid", 2955);
            } catch (JSONException e) {
                // ignored
            }
            // Version, channel and update version code are read from the AwemeApplication
            // singleton, and those getters dereference its appContext, so start needs init to have
            // run first.
            String version = AwemeApplication.getInstance().getVersion();
            try {
                builder.n.put("app_version", version);
            } catch (JSONException e) {
                // ignored
            }
            String channel = AwemeApplication.getInstance().getChannel();
            try {
                builder.n.put("channel", channel);
            } catch (JSONException e) {
                // ignored
            }
            // Concatenation turns the int into text; for example, 1234 becomes "1234".
            String updateVersionCode = "" + AwemeApplication.getInstance().getUpdateVersionCode();
            try {
                builder.n.put("update_version_code", updateVersionCode);
            } catch (JSONException e) {
                // ignored
            }
            String deviceId = DeviceRegistrar.getDeviceId();
            try {
                builder.n.put("device_id", deviceId);
            } catch (JSONException e) {
                // ignored
            }
            // The provider's three methods read their values on each call rather than capturing
            // them now: a() builds a new map of common parameters every time, b() returns
            // NetworkParams.hostUrl as it stands at that moment, and getUid reads the session's
            // current userId.
            builder.o = new d.h.b.u.b() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, String> a() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10949);
                    if (proxy.isSupported) {
                        return (Map) proxy.result;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    MonitorParams.addCommonParams(hashMap, true);
                    return hashMap;
                }

                @Override
                public String b() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10950);
                    return proxy.isSupported ? (String) proxy.result : NetworkParams.hostUrl;
                }

                @Override
                public long getUid() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10951);
                    return proxy.isSupported ? ((Long) proxy.result).longValue() : GarrenexSessionManager.getInstance().userId;
                }
            };
            builder.b = true;
            builder.e = 2500L;
            d.p.a.d_2 plugin = new d.p.a.d_2();
            d.h.b.k_2.i();
            builder.q.add(plugin);
            // The aid was stored as the number 2955 and optString renders it as "2955", so this
            // throws only when the put above failed and left the key absent, which makes optString
            // return an empty string.
            if (TextUtils.isEmpty(builder.n.optString("aid"))) {
                throw new IllegalArgumentException("aid must not be empty");
            }
            // The other three header values are passed to t.j together with their key names.
            t.j(builder.n.optString("app_version"), "app_version");
            t.j(builder.n.optString("update_version_code"), "update_version_code");
            t.j(builder.n.optString("device_id"), "device_id");
            // ApmDelegate is started with the built config before the block detector, and the
            // network hook is installed last whatever the block switch says.
            d_2 build = new d_2(builder, null);
            ApmDelegate.getInstance().start(build);
            // With the start config's block switch on, main-thread blocks past its threshold are
            // reported as common logs.
            if (build.b) {
                // Every event reaching the static sink becomes a common log with its type and
                // data; calling start again replaces the sink.
                JsonUtils.eventSink = (EventReporter) event -> monitorCommonLog(event.type, event.data);
                BlockDetector.start(build.e);
            }
            NetworkUtils.setMonitorProcessHook(getApiMonitor());
        }
    }
}
