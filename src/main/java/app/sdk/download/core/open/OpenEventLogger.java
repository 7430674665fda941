package app.sdk.download.core.open;

import com.meituan.robust.ChangeQuickRedirect;

import app.sdk.download.core.event.EventReporter;
import app.sdk.download.core.install.model.OpenResult;
import app.sdk.download.core.util.JsonUtils;
import app.sdk.download.impl.base.info.AdInfo;

import org.json.JSONObject;

/** The events of opening an ad's app, with where the open came from and why it failed. */
public class OpenEventLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logUrlOpened(String source, JSONObject params, AdInfo adInfo) {
        log("deeplink_url_open", source, null, params, adInfo);
    }

    public static void logUrlOpenFailed(String source, OpenResult result, JSONObject params, AdInfo adInfo) {
        log("deeplink_url_open_fail", source, result, params, adInfo);
    }

    public static void logPackageOpened(String source, JSONObject params, AdInfo adInfo) {
        log("deeplink_app_open", source, null, params, adInfo);
    }

    public static void logPackageOpenFailed(String source, OpenResult result, JSONObject params, AdInfo adInfo) {
        log("deeplink_app_open_fail", source, result, params, adInfo);
    }

    private static void log(String event, String source, OpenResult result, JSONObject params, AdInfo adInfo) {
        JSONObject json = params != null ? params : new JSONObject();
        JsonUtils.put(json, "applink_source", source);
        if (result != null) {
            JsonUtils.put(json, "error_code", result.type);
            JsonUtils.put(json, "error_msg", result.message);
        }
        EventReporter.getInstance().sendEvent(event, json, adInfo);
    }
}
