/*
 * Measures how long the feed's recommend fragment takes to resume and reports it once as a timer
 * metric. One static instance, built from the application context, is returned by getInstance.
 * reportFeedResumed sends the stopwatch's elapsed milliseconds only when monitoring is enabled and
 * resumeState is 1. It then moves resumeState to 2, so the same measurement is not sent twice.
 */
package app.monitor.core;

import android.app.Application;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.google.common.base.Stopwatch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

import app.main.core.shared.util.DeviceUtils;
import app.image.fresco.loader.TerminalMonitor;
import app.support.text.builder.StringBuilders;

public final class FeedResumeMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static FeedResumeMonitor instance;

    public final Context context;

    public final boolean enabled;

    /**
     * Starts at -1. Only state 1 allows a report, and a report leaves state 2 behind.
     */
    public int resumeState = -1;

    public final Stopwatch stopwatch;

    public FeedResumeMonitor(Context context) {
        this.context = context;
        // Read once, in the constructor, so later changes to the device setting are not seen by
        // this instance.
        this.enabled = DeviceUtils.isMonitorEnabled(context);
        this.stopwatch = Stopwatch.createUnstarted();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls ignore
     * their argument and return that first instance.
     */
    public static synchronized FeedResumeMonitor getInstance(Context context) {
        // When the patch proxy reports the call as handled, its result is returned and the method
        // body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11039);
        if (proxy.isSupported) {
            return (FeedResumeMonitor) proxy.result;
        }
        if (instance == null) {
            Context appContext = context;
            // A context that is not the Application is replaced by its application context, so the
            // static field never holds the caller's own context.
            if (!(context instanceof Application)) {
                appContext = context.getApplicationContext();
            }

            instance = new FeedResumeMonitor(appContext);
        }
        return instance;
    }

    public void reportFeedResumed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11040).isSupported) {
        } else if (this.enabled && this.resumeState == 1) {
            TerminalMonitor.monitorDirectOnTimer("aweme_app_performance", "feed_recommend_fragment_on_resumed",
                    this.stopwatch.elapsed(TimeUnit.MILLISECONDS));
            this.resumeState = 2;
            Logger.d("l", StringBuilders.newBuilder("monitorFeedRecommendFragmentOnResume: ").append(this.stopwatch.toString()).toString());
        }
    }
}
