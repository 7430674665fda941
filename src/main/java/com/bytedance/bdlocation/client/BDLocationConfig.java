package com.bytedance.bdlocation.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.bdlocation.intf.ILocationHostInfo;
import com.bytedance.bdlocation.netwok.ILocationNetworkApi;

import java.util.Locale;

/**
 * The location SDK's settings: the host sets its server, channel and privacy answer before init,
 * which starts tracking the app's foreground state. The host sets no upload, config-fetch or
 * restricted-mode switch, so those stay off, and it lends the SDK no network of its own.
 */
public final class BDLocationConfig {
    /** Whether the app is in the background, told to one callback when that changes. */
    public static final class AppBackgroundProvider implements Application.ActivityLifecycleCallbacks {
        public interface Callback {
            void onAppBackgroundSwitch(boolean inBackground);
        }

        private int startedActivities;
        private volatile Callback callback;

        public boolean isBackground() {
            return startedActivities <= 0;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        private void notifySwitch(boolean inBackground) {
            Callback current = callback;
            if (current != null) {
                current.onAppBackgroundSwitch(inBackground);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                notifySwitch(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                notifySwitch(true);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static final AppBackgroundProvider BACKGROUND_PROVIDER = new AppBackgroundProvider();
    private static volatile Context sContext;
    private static volatile String sBaseUrl;
    private static volatile boolean sChineseChannel;
    private static volatile ILocationHostInfo sHostInfo;
    private static final long UPLOAD_INTERVAL_MS = 60_000L;
    private static final long MAX_LOCATION_TIME_MS = 30_000L;

    private BDLocationConfig() {
    }

    /** Keeps the application context and starts tracking the app's foreground state. */
    public static synchronized void init(Context context) {
        if (sContext != null || context == null) {
            return;
        }
        sContext = context.getApplicationContext();
        if (sContext instanceof Application) {
            ((Application) sContext).registerActivityLifecycleCallbacks(BACKGROUND_PROVIDER);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static AppBackgroundProvider getAppBackgroundProvider() {
        return BACKGROUND_PROVIDER;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setChineseChannel(boolean chineseChannel) {
        sChineseChannel = chineseChannel;
    }

    public static void setHostInfo(ILocationHostInfo hostInfo) {
        sHostInfo = hostInfo;
    }

    /** The host's own network for the SDK's requests; null lets the SDK use its own. */
    public static ILocationNetworkApi getNetworkApi() {
        return null;
    }

    public static boolean isUpload() {
        return false;
    }

    public static boolean isPollingUpload() {
        return false;
    }

    public static boolean isUploadLocation() {
        return false;
    }

    public static boolean isReportAtStart() {
        return false;
    }

    public static boolean isAllowFetchConfigAtStart() {
        return false;
    }

    public static boolean isAllowLocateFallback() {
        return false;
    }

    public static long getUploadInterval() {
        return UPLOAD_INTERVAL_MS;
    }

    public static long getUploadDelayTime() {
        return 0L;
    }

    public static long getMaxLocationTimeMs() {
        return MAX_LOCATION_TIME_MS;
    }

    /** The language for place names; null means the device's. */
    public static Locale getLocale() {
        return null;
    }

    public static String getWorldView() {
        return null;
    }

    public static int getRestrictedMode() {
        return 0;
    }

    public static boolean isRestrictedModeOn() {
        return getRestrictedMode() != 0;
    }

    public static boolean isStrictRestrictedMode() {
        return false;
    }
}
