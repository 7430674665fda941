/*
 * Abstract application base that starts launch timing and tracing before the framework attaches
 * its base context. It maps system memory-trim levels onto memory events for listeners and answers
 * AppContext queries with fixed identity values. Several methods first offer the call to the
 * Robust patch proxy and return its result instead when the proxy reports the call as supported.
 * This class sets the version fields only in its constructor, to -1 or "" (version not at all, so
 * it stays null), so they hold those defaults until assigned elsewhere.
 */
package app.channel;

import android.app.Application;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.facebook.common.memory.MemoryTrimType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.context.AppContext;
import app.launch.LaunchTimer;
import app.launch.LaunchTraceUtils;
import app.launch.ActionTwoKt;
import app.monitor.core.EventBus;
import d.s.a.tasks.ActivityUtils;

public abstract class BaseApplication extends Application implements AppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String version;
    public final String appName;
    public final String feedbackAppKey;
    public String channel;
    public int versionCode;
    public int updateVersionCode;
    public int manifestVersionCode;
    public String manifestVersion;

    /**
     * appName and feedbackAppKey repeat the literals that getAppName and getFeedbackAppKey return
     * directly; those getters do not read these fields.
     */
    public BaseApplication() {
        appName = "aweme";
        feedbackAppKey = "aweme-android";
        channel = null;
        versionCode = -1;
        updateVersionCode = -1;
        manifestVersionCode = -1;
        manifestVersion = "";
    }

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 10902).isSupported) {
            return;
        }
        // The timing and tracing steps each check their own class's patch hook, so a patch can
        // replace either step without skipping the other step or super.attachBaseContext.
        if (!PatchProxy.proxy(new Object[0], null, LaunchTimer.changeQuickRedirect, true, 22100).isSupported) {
            // The time is stamped before super.attachBaseContext so the measured launch includes
            // the framework's attach work.
            LaunchTimer.startTime = System.currentTimeMillis();
        }
        LaunchTraceUtils traceUtils = LaunchTraceUtils.INSTANCE;
        if (!PatchProxy.proxy(new Object[0], traceUtils, LaunchTraceUtils.changeQuickRedirect, false, 22215).isSupported) {
            // The static flag allows one trace start per process; a repeat call only logs an
            // error.
            if (!LaunchTraceUtils.launchTraceStarted) {
                LaunchTraceUtils.launchTraceStarted = true;
                traceUtils.postTrace(ActionTwoKt.getActionTwo(), "start trace");
            } else {
                Logger.e("LaunchUtils", "started before, not again");
            }
        }

        super.attachBaseContext(base);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10901).isSupported) {
            return;
        }

        super.onCreate();

    }

    @Override
    public String getAppName() {
        return "aweme";
    }

    @Override
    public String getFeedbackAppKey() {
        return "aweme-android";
    }

    @Override
    public int getAid() {
        return 2955;
    }

    @Override
    public String getChannel() {
        return "carplay_xiaoai_2955";
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    @Override
    public int getManifestVersionCode() {
        return manifestVersionCode;
    }

    @Override
    public String getManifestVersion() {
        return manifestVersion;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getTweakedChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10899);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null channel falls back to the same literal that getChannel returns.
        return channel != null ? channel : "carplay_xiaoai_2955";
    }

    @Override
    public String getStringAppName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10903);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The name is resolved through resources, so it follows the current locale and can differ
        // from the fixed "aweme" of getAppName.
        return this.getString(R.string.app_name);
    }

    @Override
    public void onTrimMemory(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 10898).isSupported) {
            return;
        }
        // Super runs first, and then only three levels map to events: RUNNING_MODERATE to
        // foreground low memory, RUNNING_LOW to near the Dalvik heap limit, and BACKGROUND to
        // background low memory. Other levels, such as UI_HIDDEN or COMPLETE, send nothing.
        super.onTrimMemory(level);
        if (TRIM_MEMORY_RUNNING_MODERATE == level) {
            EventBus.getInstance().notifyListeners(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        } else if (TRIM_MEMORY_RUNNING_LOW == level) {
            EventBus.getInstance().notifyListeners(MemoryTrimType.OnCloseToDalvikHeapLimit);
        } else if (TRIM_MEMORY_BACKGROUND == level) {
            EventBus.getInstance().notifyListeners(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }
    }

    /**
     * The server's device id; not getDeviceId, which Context (API 34) has for the virtual device.
     */
    public String getServerDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10900);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ActivityUtils.getDeviceId();
    }

    @Override
    public String getAbClient() {
        // Every A/B getter reports no value, null for strings and 0 for the flag, so callers must
        // accept absent A/B data.
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0;
    }

    @Override
    public String getAbVersion() {
        return null;
    }
}
