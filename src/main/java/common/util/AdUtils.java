package common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

/**
 * Shared helpers: null-safe emptiness and equality checks, manifest meta-data, caught-exception
 * reports and monitor events (written to the log: the monitor service is not rebuilt). The
 * AdUtils of other packages extend it, so their callers reach these same helpers.
 */
public class AdUtils {
    private static final String TAG = "AdUtils";

    protected AdUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Equal strings, with two nulls equal. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData;
    }

    /** The application's meta-data string under key; null when absent. */
    public static String getMetaString(Context context, String key) throws PackageManager.NameNotFoundException {
        Bundle meta = metaData(context);
        if (meta == null) {
            return null;
        }
        Object value = meta.get(key);
        return value == null ? null : value.toString();
    }

    /** The application's meta-data number under key; -1 when absent. */
    public static int getMetaInt(Context context, String key) throws PackageManager.NameNotFoundException {
        Bundle meta = metaData(context);
        return meta == null ? -1 : meta.getInt(key, -1);
    }

    public static void handleException(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }

    public static void printTraceData(Object data) {
        Log.d("LaunchTrace", String.valueOf(data));
    }

    public static void logEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }

    public static void logMonitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }

    public static void reportEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        monitorEvent(serviceName, category, metric, extra);
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("Monitor", serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
