package app.passport.session;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import org.json.JSONObject;

/** The sign-in SDK's reports, sent as the SDK's events. */
public class ErrorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEvent(String event, JSONObject data) {
        PassportManager.sendEvent(event, data);
    }

    public static void reportTokenRefresh(String url) {
        PassportManager.logInfo("Passport", "token refresh for " + url);
    }

    public static void reportUnknownHost(String url, List<String> hosts) {
        PassportManager.logInfo("Passport", "host of " + url + " not in " + hosts);
    }
}
