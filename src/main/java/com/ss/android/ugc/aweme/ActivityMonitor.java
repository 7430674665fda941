/*
 * Tracks when the process's activities are created, started, resumed, paused and stopped, and fans
 * those events out to registered ActivityStateListener objects. One eagerly built instance
 * registers a single Application.ActivityLifecycleCallbacks; its handlers count started activities
 * and flip appBackground when the count moves between zero and one. Listeners live in
 * mCallbackList and are managed by addCallback and removeCallback. Creation, resume and pause are
 * also passed to ActivityUtils or ActivityTracker, but only while PrivacyPolicy.agreed is true.
 * Each method first offers itself to PatchProxy and skips its own body when the proxy reports the
 * call as supported.
 */
package com.ss.android.ugc.aweme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import d.s.a.tasks.ActivityTracker;
import d.s.a.tasks.ActivityUtils;
import app.patch4.PrivacyPolicy;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitor {
    public static final String TAG = "ActivityMonitor";
    /**
     * Built during class initialization from GlobalContext.getContext(); if that returns null,
     * init leaves the monitor unregistered and without a callback list.
     */
    public static final ActivityMonitor mInstance = new ActivityMonitor((Application) GlobalContext.getContext());
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and changes only in init on a null application (to false) or when the started
     * count crosses between zero and one; volatile so readers on other threads see the latest
     * flip.
     */
    public volatile boolean appBackground = true;
    /**
     * Stays null when init gets no application; otherwise an ArrayList walked on each lifecycle
     * event, so listeners must not add or remove callbacks while being notified, as the for-each
     * iterator would throw ConcurrentModificationException.
     */
    public List<ActivityStateListener> mCallbackList = null;
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; only its
     * zero-to-one and one-to-zero changes fire foreground and background events.
     */
    public int fgActivityCount;

    /**
     * Gives empty defaults for every callback except onAppBackground, which concrete subclasses
     * must still implement.
     */
    public static abstract class ActivityStateAdapter implements ActivityStateListener {
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onAnyActivityStopped(Activity activity) {
        }

        @Override
        public void onAppForeground(Activity activity) {
        }

        @Override
        public void onMainActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onMainActivityResumed() {
        }
    }

    public interface ActivityStateListener {
        void onActivityResumed(Activity activity);

        void onAnyActivityStopped(Activity activity);

        void onAppBackground(Activity activity);

        void onAppForeground(Activity activity);

        void onMainActivityCreated(Activity activity, Bundle bundle);

        void onMainActivityResumed();
    }

    public boolean isAppBackground() {
        return this.appBackground;
    }

    public static ActivityMonitor getInstance() {
        // Hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10894);
        if (result.isSupported) {
            return (ActivityMonitor) result.result;
        }
        // Logs on every call, not just the first, since the instance already exists from class
        // initialization.
        Logger.i(TAG, "getInstance");
        return mInstance;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice per event.
     */
    public void addCallback(ActivityStateListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10897).isSupported) {
            this.mCallbackList.add(listener);
        }
    }

    /**
     * Removes only the first matching entry, so a listener added twice needs two calls.
     */
    public void removeCallback(ActivityStateListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10896).isSupported) {
            this.mCallbackList.remove(listener);
        }
    }

    public ActivityMonitor(Application context) {
        init(context);
    }

    private void init(Application context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10895).isSupported) {
            // Without an application no lifecycle callbacks are registered, so the monitor reports
            // foreground and its state never changes afterwards.
            if (context == null) {
                Logger.i(TAG, "init, application == null");
                this.appBackground = false;
                return;
            }
            this.mCallbackList = new ArrayList();
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                    if (!PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 10887).isSupported) {
                        // Only a CarPlayMainActivity triggers onMainActivityCreated; the tracking
                        // below runs for every activity once privacy consent is given.
                        if (activity instanceof CarPlayMainActivity) {
                            Logger.i(ActivityMonitor.TAG, "onActivityCreated");
                            for (ActivityStateListener callback : ActivityMonitor.this.mCallbackList) {
                                Logger.i(ActivityMonitor.TAG, "callback is LifeCycleTemplate");
                                callback.onMainActivityCreated(activity, savedInstanceState);
                            }
                        }
                        // The second PatchProxy check uses ActivityTracker's own redirect, letting
                        // a patch replace this tracking call separately from the enclosing
                        // handler.
                        if (PrivacyPolicy.agreed && !PatchProxy.proxy(new Object[]{activity}, null, ActivityTracker.changeQuickRedirect, true, 5789).isSupported) {
                            ActivityUtils.trackCreated(activity);
                        }
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10889).isSupported) {
                        Logger.i(ActivityMonitor.TAG, "onActivityStarted : " + activity);
                        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10888).isSupported) {
                            ActivityMonitor.this.fgActivityCount++;
                            Logger.i(ActivityMonitor.TAG, "onActivityStartAction : " + activity + "  fgActivityCount: " + ActivityMonitor.this.fgActivityCount);
                            // Example: activity A starts (count 1, foreground fired), then B
                            // starts (count 2, nothing fired), so listeners get onAppForeground
                            // once, for A.
                            if (ActivityMonitor.this.fgActivityCount == 1) {
                                ActivityMonitor.this.appBackground = false;
                                for (ActivityStateListener onAppForeground : ActivityMonitor.this.mCallbackList) {
                                    onAppForeground.onAppForeground(activity);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10891).isSupported) {
                        Logger.i(ActivityMonitor.TAG, "onActivityStopped : " + activity);
                        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10890).isSupported) {
                            ActivityMonitor.this.fgActivityCount--;
                            Logger.i(ActivityMonitor.TAG, "onActivityStopAction : " + activity + "  fgActivityCount: " + ActivityMonitor.this.fgActivityCount);
                            // Continuing the example: stopping A leaves 1 and fires only
                            // onAnyActivityStopped; stopping B reaches 0, sets background and
                            // fires onAppBackground before onAnyActivityStopped.
                            if (ActivityMonitor.this.fgActivityCount == 0) {
                                ActivityMonitor.this.appBackground = true;
                                for (ActivityStateListener onAppBackground : ActivityMonitor.this.mCallbackList) {
                                    onAppBackground.onAppBackground(activity);
                                }
                            }
                            for (ActivityStateListener onAnyActivityStopped : ActivityMonitor.this.mCallbackList) {
                                onAnyActivityStopped.onAnyActivityStopped(activity);
                            }
                        }
                    }
                }

                @Override
                public void onActivityResumed(final Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10892).isSupported) {
                        Logger.i(ActivityMonitor.TAG, "onActivityResumed : " + activity);
                        // Each listener gets onActivityResumed first, then onMainActivityResumed
                        // when the resumed activity is a CarPlayMainActivity.
                        for (ActivityStateListener activityStateListener : ActivityMonitor.this.mCallbackList) {
                            activityStateListener.onActivityResumed(activity);
                            if (activity instanceof CarPlayMainActivity) {
                                activityStateListener.onMainActivityResumed();
                            }
                        }
                        // Handler() binds to the looper of the calling thread, here the one
                        // delivering lifecycle callbacks; the tracker call runs one second after
                        // the resume.
                        new Handler().postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                // Consent is read when the delayed task runs, not when it is
                                // posted, so consent given within that second still counts.
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10886).isSupported && PrivacyPolicy.agreed) {
                                    ActivityTracker.handleResumed(activity);
                                }
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onActivityPaused(final Activity activity) {
                    if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 10893).isSupported) {
                        Logger.i(ActivityMonitor.TAG, "onActivityPaused : " + activity);
                        // Pause tracking follows the same consent check and separate patch hook as
                        // creation tracking.
                        if (PrivacyPolicy.agreed && !PatchProxy.proxy(new Object[]{activity}, null, ActivityTracker.changeQuickRedirect, true, 5786).isSupported) {
                            ActivityUtils.trackPaused(activity);
                        }
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }
}
