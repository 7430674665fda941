package d.s.a.tasks;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The common parameters that requests and monitor reports carry: the device's ids and system,
 * the values put here, and what the status provider adds.
 */
public class MonitorParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Adds its parameters, read at each call, to the common ones. */
    public static volatile ParamsProvider statusProvider;

    private static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public interface ParamsProvider {
        HashMap<String, String> getExtraParams();
    }

    public static void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    /**
     * Puts the common parameters into map; withExtra adds the status provider's too.
     */
    public static void putCommonParams(Map<String, String> map, boolean withExtra) {
        if (map == null) {
            return;
        }
        if (!TextUtils.isEmpty(ActivityUtils.getDid())) {
            map.put("device_id", ActivityUtils.getDid());
        }
        if (!TextUtils.isEmpty(ActivityUtils.getIid())) {
            map.put("iid", ActivityUtils.getIid());
        }
        map.put("device_platform", "android");
        map.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        map.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        map.put("device_type", String.valueOf(Build.MODEL));
        map.put("device_brand", String.valueOf(Build.BRAND));
        map.putAll(values);
        ParamsProvider provider = statusProvider;
        if (withExtra && provider != null) {
            HashMap<String, String> extra = provider.getExtraParams();
            if (extra != null) {
                map.putAll(extra);
            }
        }
    }

    public static void populate(Map<String, String> map, boolean withExtra) {
        putCommonParams(map, withExtra);
    }

    public static void addCommonParams(Map<String, String> map, boolean withExtra) {
        putCommonParams(map, withExtra);
    }

    public static void putCommon(Map<String, String> map, boolean withExtra) {
        putCommonParams(map, withExtra);
    }
}
