package app.ad;

import android.content.Context;
import android.text.TextUtils;

/**
 * The emptiness checks and monitor events of common.util.AdUtils, with the id comparisons, the
 * manifest meta-data and the event record under the names that the feed, comment, player and
 * settings code call.
 */
public class AdUtils extends common.util.AdUtils {

    /** Equal strings, with two nulls equal. */
    public static boolean isSameString(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameId(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The application's meta-data string under key; null when absent or unreadable. */
    public static String getMetaData(Context context, String key) {
        try {
            return getMetaString(context, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static void recordEvent(String serviceName, org.json.JSONObject category, org.json.JSONObject metric, org.json.JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }
}
