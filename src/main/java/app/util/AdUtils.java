package app.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Emptiness and equality checks, and the monitor's events (handed to base.util.AdUtils, which
 * writes them to the log: the monitor service is not rebuilt).
 */
public final class AdUtils {

    private AdUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyString(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** An image url that can't be requested (empty) is skipped. */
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

    public static void reportEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        base.util.AdUtils.logEvent(serviceName, category, metric, extra);
    }

    public static void onEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        reportEvent(serviceName, category, metric, extra);
    /** Equal strings, with two nulls equal. */
    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static void onEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }
}
