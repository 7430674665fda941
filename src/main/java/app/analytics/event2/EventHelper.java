/*
 * Reports analytics events without blocking the caller: each public method first lets PatchProxy
 * take over the call, and if it does not, queues a Runnable on MainExecutor that forwards the
 * arguments to EventReporter. The Runnable repeats the same PatchProxy check before doing its
 * work. Parsing of string ids and values happens inside the Runnable, so a bad number only drops
 * that one event. onEvent unpacks a MobClick into a logEventFull call and then recycles it.
 */
package app.analytics.event2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.MobClick;

import app.launch.DebugFlags;
import d.s.a.executor.MainExecutor;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class EventHelper {
    public static ExecutorService executorService;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context argument is not passed on; the Runnable always uses
     * AwemeApplication.getApplication() as the context for EventReporter.
     */
    public static void logEvent(Context context, String category, String eventName, long id, long value) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, new Long(id), new Long(value)}, null, changeQuickRedirect, true, 14457).isSupported) {
            return;
        }
        // The captured arguments are effectively final, so the Runnable reports the values as they
        // were at call time, whenever the executor runs it.
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14448).isSupported) {
                    return;
                }
                // Any exception from the reporter is swallowed silently, so a reporting failure
                // never reaches the executor.
                try {
                    EventReporter.logEvent(AwemeApplication.getApplication(), category, eventName, id, value);
                } catch (Exception unused) {
                }
            }
        });
    }

    public static void logEventWithId(Context context, String category, String eventName, String id, long value) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, id, new Long(value)}, null, changeQuickRedirect, true, 14456).isSupported) {
            return;
        }
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14449).isSupported) {
                    return;
                }
                try {
                    // id must be a decimal long; for example "123" reports 123, while "abc" throws
                    // NumberFormatException, which the catch swallows, and nothing is reported.
                    EventReporter.logEvent(AwemeApplication.getApplication(), category, eventName, Long.parseLong(id), value);
                } catch (Exception unused) {
                }
            }
        });
    }

    public static void logEventWithExtra(Context context, String category, String eventName, String id, long value, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, id, new Long(value), params}, null, changeQuickRedirect, true, 14458).isSupported) {
            return;
        }
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14452).isSupported) {
                    return;
                }
                try {
                    // params is passed by reference, so changes the caller makes to it before the
                    // Runnable runs are included in the report.
                    EventReporter.logEventWithParams(AwemeApplication.getApplication(), category, eventName, Long.parseLong(id), value, params);
                } catch (Exception unused) {
                }
            }
        });
    }

    public static void logEventWithStrings(Context context, String category, String eventName, String id, String value) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, id, value}, null, changeQuickRedirect, true, 14466).isSupported) {
            return;
        }
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14450).isSupported) {
                    return;
                }
                try {
                    // Both id and value are parsed here; if either is not numeric the whole event
                    // is dropped without a trace.
                    EventReporter.logEvent(AwemeApplication.getApplication(), category, eventName, Long.parseLong(id), Long.parseLong(value));
                } catch (Exception unused) {
                }
            }
        });
    }


    /**
     * Unlike the methods above, id stays a string and only valueStr is parsed. Parse failures are
     * printed instead of hidden.
     */
    public static void logEventFull(String category, String eventName, String id, String valueStr, long extValue, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{category, eventName, id, valueStr, new Long(extValue), params}, null, changeQuickRedirect, true, 14460).isSupported) {
            return;
        }
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14454).isSupported) {
                    return;
                }
                try {
                    EventReporter.sendEvent(AwemeApplication.getApplication(), category, eventName, id, Long.parseLong(valueStr), extValue, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void logEventMap(String category, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{category, params}, null, changeQuickRedirect, true, 14464).isSupported) {
            return;
        }
        MainExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14455).isSupported) {
                    return;
                }
                try {
                    // No event name or value is sent; the map alone carries the event data.
                    EventReporter.reportEventWithUser(category, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The MobClick must not be used after this call returns.
     */
    public static void onEvent(MobClick mobClick) {
        if (PatchProxy.proxy(new Object[]{mobClick}, null, changeQuickRedirect, true, 14462).isSupported) {
            return;
        }
        // The debug log runs on the calling thread, before any work is queued.
        if (DebugFlags.isDebug()) {
            Log.d("MobClickHelper", "onEvent() called with: mobClick = [" + mobClick + "]");
        }
        // A non-empty ext value string takes priority over getExtValueLong(); it is parsed here on
        // the calling thread, so a non-numeric string is printed and the event is dropped.
        if (!TextUtils.isEmpty(mobClick.getExtValueStr())) {
            try {
                logEventFull(mobClick.getCategory(), mobClick.getEventName(), mobClick.getLabelName(), mobClick.getValue(), Long.parseLong(mobClick.getExtValueStr()), mobClick.getExtJson());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            logEventFull(mobClick.getCategory(), mobClick.getEventName(), mobClick.getLabelName(), mobClick.getValue(), mobClick.getExtValueLong(), mobClick.getExtJson());
        }
        // Every getter has already been evaluated into logEventFull's arguments, so recycling here
        // cannot change the values that were queued.
        mobClick.recycle();
    }
}
