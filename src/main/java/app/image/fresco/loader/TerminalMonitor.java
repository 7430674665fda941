/*
 * Gates monitoring calls behind a settings-loaded flag, so calls made too early are queued and
 * replayed later. Each public monitor method submits a task to the shared pool. That task asks an
 * isMonitorAvailable overload whether the flag is set. If it is not, the call's arguments are
 * packed into a MonitorCacheEntity with a method code and added to a bounded static list.
 * onSettingsDone sets the flag and then, on the same pool, runs monitorCache, which calls each
 * public method again from its stored code and payload and then empties the list.
 */
package app.image.fresco.loader;

import android.util.Log;

import com.bytedance.common.utility.Logger;

import app.concurrent.AppExecutors2;

import app.net.concurrent.BackgroundExecutor;

import app.net.monitor.ApiErrorEvent;
import app.net.monitor.DurationEvent;
import app.net.monitor.OnTimerEvent;
import app.net.monitor.SlaEvent;
import app.net.monitor.StatusDurationEvent;
import app.net.monitor.report.core.MonitorReporter;

import base.util.AdUtils;

import belvaren.core.ProcessUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inner terminal monitor of the app.
 * Calls made before the settings are loaded are cached and replayed once {@link #onSettingsDone()} is called.
 */
public class TerminalMonitor {
    /**
     * The same pool that startThreadPlus runs the replay on, so the first-time calls, the replay
     * and the calls it re-submits all run on commonThreadPool threads.
     */
    public static final ExecutorService EXECUTOR_SERVICE = AppExecutors2.commonThreadPool;
    /**
     * 发送图片加载时间 服务
     */
    public static final String SERVICE_IMAGE_LOAD = "aweme_image_load";
    /**
     * 发送图片加载时间 发送日志
     */
    public static final String TYPE_LOG_IMAGE_LOAD = "aweme_image_load_log";
    /**
     * 发送图片加载错误率 服务
     */
    public static final String SERVICE_IMAGE_LOAD_ERROR_RATE = "aweme_image_load_error_rate";
    /**
     * 发送图片加载错误率 发送日志
     */
    public static final String SERVICE_LOG_IMAGE_ERROR = "image_error";
    /**
     * 无错误
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * 有错误
     */
    public static final int STATUS_ERROR = 1;
    public static final String KEY_IMAGE_LOAD = "load_time";
    public static final String KEY_IMAGE_DOWNLOAD = "download_time";
    /**
     * Feed 页面的加载更多 服务名
     */
    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";
    public static final String TAG = "TerminalMonitor";
    public static final int CACHE_MAX_SIZE = 20;
    /**
     * Written by addMonitorCache and drained by monitorCache; it only gains entries while
     * isGetSettingsDone is false.
     */
    public static final List<MonitorCacheEntity> mMonitorCache = new ArrayList<>();
    /**
     * 发送sla日志
     */
    public static final int METHOD_SLA = 0x1;
    /**
     * 后台App Log 服务端返回 API 错误日志
     */
    public static final int METHOD_API_ERROR = 0x2;
    /**
     * Each code stands for one public method, and monitorCache switches on it to replay the call,
     * so the fourteen codes (1 through 14) must stay distinct.
     */
    public static final int METHOD_DEBUG_REAL_ONE = 0x3;
    public static final int METHOD_DEBUG_REAL_TWO = 0x4;
    public static final int METHOD_ON_COUNT_ONE = 0x5;
    public static final int METHOD_ON_COUNT_TWO = 0x6;
    public static final int METHOD_DIRECT_ON_COUNT = 0x7;
    /**
     * 直接记录监控数据
     */
    public static final int METHOD_DIRECT_ON_TIMER = 0x8;
    /**
     * 监控计时器
     */
    public static final int METHOD_ON_TIMER = 0x9;
    /**
     * 监控存储
     */
    public static final int METHOD_ON_STORE = 10;
    /**
     * 打点用
     */
    public static final int METHOD_COMMON_LOG = 11;
    public static final int METHOD_STATUS_RATE = 12;
    /**
     * 服务时间
     */
    public static final int METHOD_DURATION = 13;
    /**
     * 业务状态 和 耗时
     */
    public static final int METHOD_STATUS_ADN_DURATION = 14;
    /**
     * While false, every gated call is cached instead of sent; onSettingsDone is the only place
     * here that sets it.
     */
    public static boolean isGetSettingsDone = false;
    /** Whether a launch that ends with no launch mode set is an error. */
    public static boolean launchModeStrict;
    /**
     * Volatile, so a time written by setLaunchStartTime on one thread is seen by readers on other
     * threads.
     */
    public static volatile long launchStartTime;
    /** Set once this process is known to be the main one; until then the process name decides. */
    public static boolean isMainProcess;

    public static boolean isLaunchModeStrict() {
        return launchModeStrict;
    }

    public static void setLaunchStartTime(long time) {
        launchStartTime = time;
    }

    public static String getProcessName() {
        return ProcessUtil.getProcessName();
    }

    public static synchronized void addMonitorCache(MonitorCacheEntity entity) {
        if (entity == null) {
            return;
        }

        try {
            // Adds while the size is 0 through 20, so the list can hold up to 21 entries; calls
            // made once it is full are dropped silently and never replayed.
            if (mMonitorCache.size() <= CACHE_MAX_SIZE) {
                mMonitorCache.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs type/key/value style calls; monitorCache reads these five keys back. With org.json a
     * null argument leaves its key unset, so on replay it comes back as an empty string.
     */
    public static MonitorCacheEntity createMonitorCacheEntity(int method, String type, String key, String sValue, float fValue, String traceCode) {

        MonitorCacheEntity entity = new MonitorCacheEntity();
        entity.method = method;
        JSONObject object = new JSONObject();
        try {
            object.put("traceCode", traceCode);
            object.put("type", type);
            object.put("key", key);
            object.put("sValue", sValue);
            // org.json rejects a NaN or infinite double here; the exception is swallowed, so only
            // fValue is lost, and replay then reads NaN through optDouble's default.
            object.put("fValue", fValue);
        } catch (JSONException e) {
        }
        entity.payload = object;
        return entity;
    }

    /**
     * Packs the SLA and API error calls; duration goes under "sendDuration", which is the key
     * monitorCache reads for both.
     */
    public static MonitorCacheEntity createMonitorCacheEntity(int method, long duration, long sendTime, String sendUrl, String sendIp,
                                                              String traceCode, int status, JSONObject extJson) {
        MonitorCacheEntity entity = new MonitorCacheEntity();
        entity.method = method;
        JSONObject object = new JSONObject();
        try {
            object.put("sendDuration", duration);
            object.put("sendTime", sendTime);
            object.put("sendUrl", sendUrl);
            object.put("sendIp", sendIp);
            object.put("traceCode", traceCode);
            object.put("status", status);
            object.put("extJson", extJson);
        } catch (JSONException e) {
        }
        entity.payload = object;
        return entity;
    }

    /**
     * Packs the service-name style calls. The service name is stored under "serviceName" and the
     * log type under "log_type", not under "key"/"type", so replay must read those keys for these
     * methods.
     */
    public static MonitorCacheEntity createMonitorCacheEntity(int method, String logType, String key, int status, JSONObject duration, JSONObject extJson) {
        MonitorCacheEntity entity = new MonitorCacheEntity();
        entity.method = method;
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("log_type", logType);
            object.put("serviceName", key);
            object.put("duration", duration);
            object.put("extJson", extJson);
        } catch (JSONException e) {
        }
        entity.payload = object;
        return entity;
    }


    /**
     * Returns at once; the gate check and any caching run later on a pool thread, not on the
     * caller's thread.
     */
    public static void monitorOnCount(final String eventType, final String eventName, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_COUNT_ONE, eventType, eventName, null, value, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorOnCount(final String eventType, final String eventName) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_COUNT_TWO, eventType, eventName, null, 0f, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorDirectOnCount(final String eventType, final String eventName, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DIRECT_ON_COUNT, eventType, eventName, null, value, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorOnTimer(final String eventType, final String eventName, final float value) {
        // Logged on the caller's thread before the task is submitted, so this line appears even
        // when the call ends up cached.
        Logger.v(TAG, "type: " + eventType + "     key: " + eventName + "     " + value);
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_TIMER, eventType, eventName, null, value, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorOnStore(final String eventType, final String eventName, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_STORE, eventType, eventName, null, value, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorDirectOnTimer(final String eventType, final String eventName, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DIRECT_ON_TIMER, eventType, eventName, null, value, null)) {
                    return;
                }

                // Only this counter/timer style method reports an event once past the gate; its
                // arguments go unchanged into an OnTimerEvent.
                MonitorReporter.INSTANCE.report(new OnTimerEvent(eventType, eventName, value));
            }
        });
    }

    public static void monitorDebugReal(final String value, final String traceCode) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DEBUG_REAL_ONE, null, null, value, 0f, traceCode)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorDebugReal(final String payload) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DEBUG_REAL_TWO, null, null, payload, 0f, null)) {
                    return;
                }

                Log.e("Deprecated", "nothing to do, implementation code has been removed in version 5+");
            }
        });
    }

    public static void monitorStatusRate(final String serviceName, final int status, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                // Uses the int-status overload with a null duration, so the cached payload carries
                // serviceName, status and extJson for the METHOD_STATUS_RATE replay.
                if (!isMonitorAvailable(METHOD_STATUS_RATE, null, serviceName, status, null, extJson)) {
                    return;
                }

                AdUtils.sendStatusRate(serviceName, status, extJson);
            }
        });
    }

    public static void monitorStatusAndDuration(final String serviceName, final int status,
                                                final JSONObject duration, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_STATUS_ADN_DURATION, null, serviceName, status, duration, extJson)) {
                    return;
                }

                MonitorReporter.INSTANCE.report(new StatusDurationEvent(serviceName, status, duration, AdUtils.copyJson(extJson)));
            }
        });
    }

    public static void monitorDuration(final String serviceName, final JSONObject duration, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                // Status is fixed to 0 when caching because a duration call has none; replay of
                // METHOD_DURATION ignores it.
                if (!isMonitorAvailable(METHOD_DURATION, null, serviceName, 0, duration, extJson)) {
                    return;
                }

                MonitorReporter.INSTANCE.report(new DurationEvent(serviceName, duration, AdUtils.copyJson(extJson)));
            }
        });
    }

    public static void monitorCommonLog(final String logType, final String serviceName, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                // The log type goes in the logType slot and is stored under "log_type", which
                // monitorCache passes back as the first argument.
                if (!isMonitorAvailable(METHOD_COMMON_LOG, logType, serviceName, 0, null, extJson)) {
                    return;
                }

                try {
                    // Writes the service name into the caller's own extJson object before sending.
                    // A null extJson skips this, and a failed put is swallowed so the log is still
                    // sent.
                    if (extJson != null) {
                        extJson.put("service", serviceName);
                    }
                } catch (Exception e) {
                }
                AdUtils.sendCommonLog(logType, extJson);
            }
        });
    }

    /**
     * Has no gate: it sends even before settings are loaded and is never cached.
     */
    public static void monitorCommonLog(final String logType, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                AdUtils.sendCommonLog(logType, extJson);
            }
        });
    }

    public static void monitorApiError(final long duration, final long sendTime, final String sendUrl, final String sendIp,
                                       final String traceCode, final int status, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                // The long/String overload keeps all seven arguments, so an API error call replays
                // with the same values, apart from nulls, which come back empty.
                if (!isMonitorAvailable(METHOD_API_ERROR, duration, sendTime, sendUrl, sendIp, traceCode, status,
                        extJson)) {
                    return;
                }

                MonitorReporter.INSTANCE.report(new ApiErrorEvent(duration, sendTime, sendUrl, sendIp, traceCode, status, AdUtils.copyJson(extJson)));
            }
        });
    }

    public static void monitorSLA(final long duration, final long sendTime, final String sendUrl, final String sendIp,
                                  final String traceCode, final int status, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_SLA, duration, sendTime, sendUrl, sendIp, traceCode, status, extJson)) {
                    return;
                }

                MonitorReporter.INSTANCE.report(new SlaEvent(duration, sendTime, sendUrl, sendIp, traceCode, status, AdUtils.copyJson(extJson)));
            }
        });
    }

    /**
     * Returns true once settings are loaded. Otherwise it caches the call under the given method
     * code and returns false, so the caller's task stops and the replay later makes the call
     * again.
     */
    public static boolean isMonitorAvailable(int method, String type, String key, String sValue, float fValue, String traceCode) {
        if (isGetSettingsDone) {
            return true;
        } else {
            addMonitorCache(createMonitorCacheEntity(method, type, key, sValue, fValue, traceCode));
            return false;
        }
    }

    /**
     * Same gate for SLA and API error calls, caching through the timing/URL payload layout.
     */
    public static boolean isMonitorAvailable(int method, long duration, long sendTime, String sendUrl, String sendIp,
                                             String traceCode, int status, JSONObject extJson) {
        if (isGetSettingsDone) {
            return true;
        } else {
            addMonitorCache(createMonitorCacheEntity(method, duration, sendTime, sendUrl, sendIp, traceCode, status, extJson));
            return false;
        }
    }

    /**
     * Same gate for status, duration and common-log calls, caching through the
     * serviceName/log_type layout.
     */
    public static boolean isMonitorAvailable(int method, String logType, String key, int status, JSONObject duration, JSONObject extJson) {
        if (isGetSettingsDone) {
            return true;
        } else {
            addMonitorCache(createMonitorCacheEntity(method, logType, key, status, duration, extJson));
            return false;
        }
    }

    /**
     * Replays the cached calls and clears the cache.
     */
    public static void monitorCache() {
        // Holds the list's lock for the whole replay, and the list is cleared inside the same
        // lock.
        synchronized (mMonitorCache) {
            // Each replayed call only submits a new task. Because onSettingsDone has already set
            // isGetSettingsDone, those tasks pass the gate instead of re-adding themselves, so
            // clearing the list after the loop drops nothing.
            for (int i = 0; i < mMonitorCache.size(); i++) {
                MonitorCacheEntity entity = mMonitorCache.get(i);
                JSONObject payload = entity.payload;
                // Every key is read whatever layout built the entry. Missing ones take org.json
                // defaults: 0 for numbers, an empty string for strings, null for objects and NaN
                // for fValue. The switch below uses only the ones that match the method code.
                long sendDuration = payload.optLong("sendDuration");
                long sendTime = payload.optLong("sendTime");
                String sendUrl = payload.optString("sendUrl");
                String sendIp = payload.optString("sendIp");
                String traceCode = payload.optString("traceCode");
                String sValue = payload.optString("sValue");
                int status = payload.optInt("status");
                JSONObject extJson = payload.optJSONObject("extJson");

                String type = payload.optString("type");
                String key = payload.optString("key");
                float fValue = (float) payload.optDouble("fValue");

                String logType = payload.optString("log_type");
                String serviceName = payload.optString("serviceName");
                JSONObject duration = payload.optJSONObject("duration");
                // Maps each stored code back to the public method that cached it. For example, a
                // cached monitorSLA call with code 0x1 is sent again through monitorSLA with its
                // stored timing, URL, IP, trace code, status and extJson.
                switch (entity.method) {
                    case METHOD_SLA:
                        monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
                        break;
                    case METHOD_API_ERROR:
                        monitorApiError(sendDuration, sendTime, sendUrl, sendIp, traceCode, status,
                                extJson);
                        break;
                    case METHOD_DEBUG_REAL_ONE:
                        monitorDebugReal(sValue, traceCode);
                        break;
                    case METHOD_DEBUG_REAL_TWO:
                        // The single-argument debug call stored its payload through the sValue
                        // slot, so it is read back from there.
                        monitorDebugReal(sValue);
                        break;
                    case METHOD_ON_COUNT_ONE:
                        monitorOnCount(type, key, fValue);
                        break;
                    case METHOD_ON_COUNT_TWO:
                        monitorOnCount(type, key);
                        break;
                    case METHOD_DIRECT_ON_COUNT:
                        monitorDirectOnCount(type, key, fValue);
                        break;
                    case METHOD_DIRECT_ON_TIMER:
                        monitorDirectOnTimer(type, key, fValue);
                        break;
                    case METHOD_ON_TIMER:
                        monitorOnTimer(type, key, fValue);
                        break;
                    case METHOD_ON_STORE:
                        monitorOnStore(type, key, fValue);
                        break;
                    case METHOD_COMMON_LOG:
                        monitorCommonLog(logType, serviceName, extJson);
                        break;
                    case METHOD_STATUS_RATE:
                        monitorStatusRate(serviceName, status, extJson);
                        break;
                    case METHOD_DURATION:
                        monitorDuration(serviceName, duration, extJson);
                        break;
                    case METHOD_STATUS_ADN_DURATION:
                        monitorStatusAndDuration(serviceName, status, duration, extJson);
                        break;
                    default:
                        break;
                }
            }
            // Cleared only after every entry has been resubmitted.
            mMonitorCache.clear();
        }
    }

    /**
     * 拿到配置之后使用
     */
    public static void handleCache() {
        // Nothing to replay, so no task is scheduled.
        if (mMonitorCache.size() <= 0) {
            return;
        }
        // The replay is wrapped in a BackgroundExecutor and handed to startThreadPlus, so it runs
        // on the shared pool rather than on the thread that reported settings done.
        startThreadPlus(new BackgroundExecutor(new Runnable() {
            @Override
            public void run() {
                monitorCache();
            }
        }, true));
    }

    public static void onSettingsDone() {
        // Must be set before the replay starts; otherwise the replayed calls would fail the gate
        // and be cached again.
        isGetSettingsDone = true;
        handleCache();
    }

    /**
     * Lancet hook for ThreadPlus.start(): runs the thread on the shared executor and
     * falls back to the original start when that fails.
     */
    @Proxy("start")
    @TargetClass("com.bytedance.common.utility.concurrent.ThreadPlus")
    public static void startThreadPlus(BackgroundExecutor backgroundExecutor) {
        try {
            // Any exception from execute, such as a rejection by the pool, sends control to the
            // fallback below.
            AppExecutors2.commonThreadPool.execute(backgroundExecutor);
        } catch (Exception e) {
            backgroundExecutor.start();
            Log.d("ThreadHook", "Hook ThreadPlus failed " + e.getMessage());
        }
    }

    /**
     * One cached call: the method code decides which public method replays it, and that also
     * decides which keys its payload holds.
     */
    public static class MonitorCacheEntity {
        public JSONObject payload;
        public int method;
    }
}
