/*
 * Gates and runs an extra one-shot location request for index evaluation, and holds device data
 * between that request and its result. The limits come from GnssSetting: an allowed count, and an
 * interval in seconds. The used count and the last run time live in SharedPreferences, reached
 * through a lazily fetched SharePreferenceHelper. In tryEvaluateLocationForAMap, a location of
 * type 1 may store a SubmitDataCache under a millisecond timestamp key, write that key into the
 * option, record the run and start evaluateIndex. A later location of type 2 or 3 whose option
 * carries the same key takes the cached entry back out.
 */
package com.bytedance.bdlocation.evaluate;

import android.util.Log;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.gnss.GnssSetting;
import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;
import com.bytedance.bdlocation.utils.SharePreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class IndexEvaluateUtils {

    public final String TAG = "IndexEvaluateUtils";

    public final String INDEX_EVALUATE_TIMES = "index_evaluate_times";
    public final String INDEX_EVALUATE_ALLOWED_TIMES = "index_evaluate_allowed_times";
    public final String INDEX_EVALUATE_INTERVAL = "index_evaluate_interval";
    public final String LAST_TIME_FOR_INDEX_EVALUATE = "last_time_of_index_evaluate";

    /**
     * Pending submissions keyed by the millisecond timestamp string; an entry is removed when a
     * type 2 or 3 location with that key is handled.
     */
    public final Map<String, SubmitDataCache> cacheMap = new HashMap<>();
    /**
     * One client shared by every evaluation; evaluateIndex resets and reconfigures it on each
     * call.
     */
    public final BDLocationClient bdLocationClient = new BDLocationClient("IndexEvaluateUtils");
    /**
     * Null until the first method that needs it fetches it with BDLocationConfig's context; every
     * accessor repeats that null check.
     */
    public SharePreferenceHelper sPHelper;

    private IndexEvaluateUtils() {
    }

    public static class InstanceHolder {
        public static IndexEvaluateUtils indexEvaluateUtils = new IndexEvaluateUtils();
    }

    /**
     * The holder class is loaded on the first call, so the single instance is built then, under
     * the JVM's class-initialisation lock.
     */
    public static IndexEvaluateUtils getInstance() {
        return IndexEvaluateUtils.InstanceHolder.indexEvaluateUtils;
    }

    /**
     * 获取最大请求次数
     * 异常情况：默认为零，不允许访问
     */
    public int getIndexEvaluateTotalTimes() {
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Reads the allowed count persisted by updateSettings. GnssSettingManager seeds
        // GnssSetting with it before a fetch, so when nothing is stored the 0 keeps canEvaluate
        // false.
        return sPHelper.optInt(INDEX_EVALUATE_ALLOWED_TIMES, 0);
    }

    /***
     * 获取最大请求间隔
     * 默认3600秒
     */
    public long getIndexEvaluateInterval() {
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Persisted interval in seconds, written by updateSettings; 3600 when absent.
        return sPHelper.optLong(INDEX_EVALUATE_INTERVAL, 3600);
    }

    /**
     * 根据参数判断是否调用索引接口
     */
    public SubmitDataCache tryEvaluateLocationForAMap(LocationOption option, BDLocation bdLocation, DeviceLocation deviceLocation, DeviceStatus deviceStatus) {
        // Checked first so nothing is cached or counted while the configured total is 0 or less.
        if (!canEvaluate()) {
            return null;
        }
        if (bdLocation == null || deviceLocation == null) {
            return null;
        }
        if (bdLocation.getLocationType() == 1) {
            // The key is the current time in milliseconds written as a decimal string.
            String cacheKey = new StringBuilder().append(System.currentTimeMillis()).toString();
            SubmitDataCache cache = cacheMap.get(cacheKey);
            // A new evaluation starts only when no entry exists under this key, the used count is
            // below the allowed total and the interval has passed.
            if (cache == null && isExceedTimes() && isExceedInterval()) {
                cacheMap.put(cacheKey, new SubmitDataCache(deviceLocation, deviceStatus));
                // Must come before evaluateIndex, which copies this timestamp into the client
                // request; it is also the key the type 2 or 3 branch looks up.
                option.setTimeStamp(cacheKey);
                // The counter and last time are recorded before the request starts, so a failed
                // request still uses up one allowed run.
                updateSp();
                evaluateIndex(option);
            } else if (cache != null) {
                cacheMap.remove(cacheKey);
            }
        } else if (bdLocation.getLocationType() == 2 || bdLocation.getLocationType() == 3) {
            // Reading the key from the option ties this result to the entry stored for the earlier
            // type 1 location.
            String cacheKey = option.getTimeStamp();
            SubmitDataCache cache = cacheMap.get(cacheKey);
            if (cache != null) {
                // 从内存获取并删除
                cacheMap.remove(cacheKey);
                // Handed out once: after the removal, a second result with the same key gets null.
                return cache;
            }
        }
        // Also reached when the inputs are null, when the checks fail, or when the type is none of
        // 1, 2 or 3.
        return null;

    }

    /**
     * 是否超过了调用间隔
     */
    private boolean isExceedInterval() {
        // Interval in seconds, compared below against seconds since the epoch.
        long indexEvaluateInterval = GnssSetting.getInstance().getIndexEvaluateInterval();
        long now = System.currentTimeMillis() / 1000;
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        long lastTime = sPHelper.optLong(LAST_TIME_FOR_INDEX_EVALUATE, 0);
        Log.d("LAST_TIME_EVALUATE", "the last time for index evaluate is " + lastTime);
        if (lastTime == 0) { // 没有记录时直接允许
            return true;
        }
        // Strictly greater: with a last run of 1000 and an interval of 3600, now 4600 gives false
        // and 4601 gives true.
        return now - lastTime > indexEvaluateInterval;
    }

    /**
     * 是否还未达到总的调用次数
     */
    private boolean isExceedTimes() {
        int indexEvaluateTotalTimes = GnssSetting.getInstance().getIndexEvaluateTotalTimes();
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        int times = sPHelper.optInt(INDEX_EVALUATE_TIMES, 0);
        Log.d("INDEX_EVALUATE_TIMES", "times is " + times);
        // True means runs remain: 2 used of 3 allowed returns true, and 3 of 3 returns false.
        return times < indexEvaluateTotalTimes;
    }

    private void updateSp() {
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // Stored in seconds to match the comparison in isExceedInterval.
        sPHelper.putLong(LAST_TIME_FOR_INDEX_EVALUATE, System.currentTimeMillis() / 1000);
        int times = sPHelper.optInt(INDEX_EVALUATE_TIMES, 0);
        times += 1;
        sPHelper.putInt(INDEX_EVALUATE_TIMES, times);
    }

    /**
     * 调用一次定位功能，获取当前定位
     */
    private void evaluateIndex(LocationOption option) {
        // Clears what an earlier evaluation set on the shared client before the new options are
        // applied.
        bdLocationClient.reset();
        bdLocationClient.setLocationMode(0);
        bdLocationClient.setLocationInterval(0);
        bdLocationClient.setLocateAccuracy(option.getLocateAccuracy());
        bdLocationClient.setLocationTimeOut(option.getLocationTimeOutMs());
        bdLocationClient.setGeocodeMode(option.geocodeMode());
        bdLocationClient.setMaxCacheTime(option.getMaxCacheTime());
        bdLocationClient.setMaxCacheTimeForLocateFail(option.getMaxCacheTimeForLocateFail());
        // Carries the cache key set on the option in tryEvaluateLocationForAMap.
        bdLocationClient.setTimeStamp(option.getTimeStamp());
        // Results are only logged here; this callback does not touch cacheMap.
        bdLocationClient.getLocation(new BDLocationClient.Callback() {
            @Override
            public void onError(BDLocationException e) {
                if (e != null) {
                    android.util.Log.d("IndexEvaluateUtils", e.toString());
                }
            }

            @Override
            public void onLocationChanged(BDLocation location) {
                if (location != null) {
                    android.util.Log.d("IndexEvaluateUtils", location.toString());
                }
            }
        });
    }


    public void updateSettings(int times, long interval) {
        if (sPHelper == null) {
            sPHelper = SharePreferenceHelper.getInstance(BDLocationConfig.getContext());
        }
        // These are the values the two getters above return, which seed GnssSetting on the next
        // settings fetch.
        sPHelper.putInt(INDEX_EVALUATE_ALLOWED_TIMES, times);
        sPHelper.putLong(INDEX_EVALUATE_INTERVAL, interval);
    }

    /**
     * 配置的调用次数大于0时才可以索引
     */
    private boolean canEvaluate() {
        // GnssSetting defaults this count to 0, so evaluation stays off until settings supply a
        // positive value.
        return GnssSetting.getInstance().getIndexEvaluateTotalTimes() > 0;
    }

}
