package app.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * The emptiness checks and monitor events of common.util.AdUtils, under the names that the
 * request, image, feed and player code call.
 */
public class AdUtils extends common.util.AdUtils {

    public static boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** An image url with no text is skipped. */
    public static boolean shouldSkip(String url) {
        return TextUtils.isEmpty(url);
    }

    /** Equal strings, with two nulls equal. */
    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static void onEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }
}
