/*
 * Receives the platform's activity lifecycle callbacks as one process-wide object and passes each
 * event on to the registered ActivityCallback listeners. Each dispatch loops over a copy of the
 * listener list taken under the list's lock, so a listener added or removed during a callback does
 * not disturb the loop in progress. A count of started activities turns the first start into
 * onForeground and the last stop into onBackground. A stop caused by a configuration change
 * instead sets a flag, and the matching restart clears it without touching the count.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * INSTANCE is created the first time this holder class is used, and the private constructor
     * keeps it the only instance.
     */
    public static final class SingletonHolder {
        public static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();
    }

    // lock using listeners
    public final ArrayList<ActivityCallback> listeners = new ArrayList<>();

    /**
     * Number of activities started and not yet stopped; moving from 0 to 1 signals foreground and
     * from 1 to 0 signals background.
     */
    public int startedCount;
    /**
     * Set when an activity stops for a configuration change; the next onActivityStarted clears it
     * and returns before changing startedCount.
     */
    public boolean pendingConfigChange;

    private ActivityLifecycleDispatcher() {}

    /**
     * Copies the listeners while holding the list's lock and returns the copy, or an empty array
     * when there are none, so callers iterate without holding the lock and never see null.
     */
    public final Object[] snapshotListeners() {
        Object[] safeListeners = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                safeListeners = listeners.toArray();
            }
        }
        if (safeListeners == null) {
            safeListeners = new Object[0];
        }
        return safeListeners;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Object[] safeListeners = snapshotListeners();
        for (Object obj: safeListeners) {
            ((ActivityCallback)obj).onCreated(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        WeakReference<Activity> currActivityReference = new WeakReference<>(activity);
        Object[] safeListeners = snapshotListeners();
        for (Object obj: safeListeners) {
            ((ActivityCallback)obj).onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Object[] safeListeners = snapshotListeners();
        for (Object obj: safeListeners) {
            ((ActivityCallback)obj).onPaused(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Object[] safeListeners = snapshotListeners();
        for (Object obj: safeListeners) {
            ((ActivityCallback)obj).onActivityStarted(activity);
        }

        // a restart after a configuration change is not a return to the foreground
        if (pendingConfigChange) {
            pendingConfigChange = false;
            return;
        }

        // Example: with nothing started, the first start raises the count to 1 and fires
        // onForeground; a second activity raises it to 2 and fires nothing.
        if ((++startedCount == 1)) {
            safeListeners = snapshotListeners();
            for (Object obj : safeListeners) {
                ((ActivityCallback) obj).onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop during a configuration change leaves the count unchanged, because the recreated
        // activity's start clears pendingConfigChange instead of incrementing.
        if (activity.isChangingConfigurations()) {
            pendingConfigChange = true;
            return;
        }

        // Example: two started activities stopping in turn take the count from 2 to 1 to 0, and
        // only the second stop fires onBackground.
        if (--startedCount == 0) {
            Object[] safeListeners = snapshotListeners();
            for (Object obj: safeListeners) {
                ((ActivityCallback)obj).onBackground(activity);
            }
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityDestroyed(Activity activity) {}
}
