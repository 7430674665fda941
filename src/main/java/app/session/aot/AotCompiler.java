/*
 * Schedules an ART compile of the app package after its profile file is first modified, when the
 * version code has risen since the last compile. compile creates a ProfileObserver that watches
 * the profile. The first modify event stops watching and posts runDelayedTask on a dedicated
 * handler thread, and restartDelayedTask can push that post back while it is still pending.
 * runDelayedTask runs "cmd package compile" for the package, hands the exit value and duration to
 * the callback, stores the current version code in preferences and quits the handler thread. State
 * is shared through static fields, so only the latest observer's settings take effect.
 */
package app.session.aot;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.settings.SettingsCenter;

import common.util.AdUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AotCompiler {
    public static int mPendingCount;
    /**
     * Set by the first profile modify event; until then restartDelayedTask does nothing.
     */
    public static boolean mHasProfileUpdated;
    /**
     * Written on the handler thread just before compiling. It is volatile so restartDelayedTask,
     * running on another thread, sees it and stops rescheduling.
     */
    public static volatile boolean mAotCompilingNow;
    public static ProfileObserver mProfileObserver;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from settings once, when the class is first loaded; later setting changes are not seen
     * by these final fields.
     */
    public static final AotCompileConfig mAotCompileConfig = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getAOTCompileConfig();
    public static final boolean mEnabled = mAotCompileConfig.getEnable();
    public static final boolean mNeedCompile;

    static {
        // With nothing stored, the stored version reads as -1. For example, version 100 against
        // nothing stored gives true, while 100 against a stored 100 gives false. An active patch
        // can supply the stored value instead.
        int versionCode = AwemeApplication.getInstance().getVersionCode();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, AotPrefsHolder.changeQuickRedirect, true, 22348);
        // compile again only when the app was updated since the last compilation
        mNeedCompile = versionCode > (proxy.isSupported ? ((Integer) proxy.result).intValue()
                : AotPrefsHolder.INSTANCE.getPrefs().getInt("last_aot_compile_version", -1));
    }

    /**
     * Starts the command as a new process and blocks until it exits, returning its exit code. An
     * interrupted wait yields -1, and a failure to start propagates as IOException.
     */
    public static int execCommand(String command) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{command}, null, changeQuickRedirect, true, 22353);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        Process process = Runtime.getRuntime().exec(command);
        int exitValue = -1;
        try {
            process.waitFor();
            exitValue = process.exitValue();
        } catch (InterruptedException e) {
            System.err.println(e);
        }
        return exitValue;
    }

    public static void reportCompileResult(int returnValue, long duration) {
        // Sends the exit code and the duration as two separate JSON objects in one
        // "aot_compile_opt_success" event; a JSON error is only printed.
        if (!PatchProxy.proxy(new Object[]{new Integer(returnValue), new Long(duration)}, null, changeQuickRedirect, true, 22354).isSupported) {
            try {
                JSONObject valueJson = new JSONObject();
                valueJson.put("aot_compile_command_return_value", returnValue);
                JSONObject durationJson = new JSONObject();
                durationJson.put("aot_compile_command_return_duration", duration);
                AdUtils.reportEvent("aot_compile_opt_success", valueJson, durationJson, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void restartDelayedTask() {
        // Reschedules only while a compile is still pending: nothing is compiling yet, the profile
        // has already been modified, and an observer exists.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22355).isSupported && !mAotCompilingNow && mHasProfileUpdated && mProfileObserver != null) {
            Logger.d("AOTTask", "SpeedProfileHelper restTask() called ");
            ProfileObserver observer = mProfileObserver;
            if (!PatchProxy.proxy(new Object[0], observer, ProfileObserver.changeQuickRedirect, false, 22351).isSupported) {
                // Example: delayedTime 60000 and initialDelayedTime 10000 give an interval of
                // 50000. If 20000 ms have passed since lastUpdateTime, the interval drops to 30000
                // and the post is made 40000 ms out.
                int delay = ProfileObserver.mInitialDelayedTime;
                long interval = observer.interval;
                // Once the interval is zero or below, it is left alone and each call delays by the
                // initial delay only.
                if (interval > 0L) {
                    // consume the time already waited from the remaining interval
                    observer.interval = interval - (System.currentTimeMillis() - observer.lastUpdateTime);
                    delay = (int) (Math.max(observer.interval, 0L) + delay);
                    // Reset so the next call subtracts only the time elapsed since this one.
                    observer.lastUpdateTime = System.currentTimeMillis();
                }
                // Removing first keeps a single pending post instead of stacking several.
                ProfileObserver.mHandler.removeCallbacks(ProfileObserver.checkRunnable);
                ProfileObserver.mHandler.postDelayed(ProfileObserver.checkRunnable, delay);
            }
        }
    }

    /**
     * Watches the package's ART profile; once it is first written, the package is compiled in the
     * given mode (1 speed, 0 speed-profile) after the delay, and the callback hears the result.
     */
    public static void compile(String packageName, int compileMode, CompileCallback callback, int delayedTime, int initialDelayedTime) {
        // The package name goes in as the second argument and so ends up in the static
        // profilePath, which runDelayedTask appends to the compile command. Only the first
        // argument is the file actually watched.
        mProfileObserver = new ProfileObserver("/data/misc/profiles/cur/0/" + packageName + "/primary.prof", packageName, compileMode, callback, delayedTime, initialDelayedTime);
        mProfileObserver.startWatching();
    }

    public interface CompileCallback {
        void onCompiled(int exitValue, long duration);
    }

    /**
     * Observes the profile file, but keeps its settings in static fields. Constructing another
     * observer therefore overwrites what the pending task will use; only interval and
     * lastUpdateTime are per instance.
     */
    public static class ProfileObserver extends FileObserver {
        public static int delayedTime;
        public static int mCompileMode;
        public static int mInitialDelayedTime;
        public static final HandlerThread mHandlerThread;
        public static final Handler mHandler;
        public static String profilePath;
        public static CompileCallback mCompileCallback;
        public static final Runnable checkRunnable;
        public static ChangeQuickRedirect changeQuickRedirect;
        public long interval;

        static {
            int pendingCount = mPendingCount;
            mCompileMode = 0;

            mCompileCallback = null;
            // One handler thread is started when the class loads and is shared by every observer;
            // runDelayedTask quits it at the end.
            mHandlerThread = new HandlerThread("aot_task_handler_thread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            checkRunnable = ProfileObserver::runDelayedTask;
        }

        public ProfileObserver(String watchPath, String profilePath, int compileMode, CompileCallback compileCallback, int delayedTime, int initialDelayedTime) {
            super(watchPath);
            ProfileObserver.profilePath = profilePath;
            mCompileMode = compileMode;
            mCompileCallback = compileCallback;
            ProfileObserver.delayedTime = delayedTime;
            mInitialDelayedTime = initialDelayedTime;
            // The time still to wait beyond the initial delay, never negative; for example,
            // delayedTime 5000 and initialDelayedTime 8000 give 0.
            this.interval = Math.max(delayedTime - initialDelayedTime, 0);
        }

        public static void runDelayedTask() {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22350).isSupported) {
                return;
            }
            Logger.d("AOTTask", "message arrived, exec command");
            AotCompiler.mAotCompilingNow = true;
            // Clearing the observer reference makes restartDelayedTask a no-op from here on, even
            // before the command finishes.
            AotCompiler.mProfileObserver = null;
            String path = profilePath;
            int compileMode = mCompileMode;
            CompileCallback callback = mCompileCallback;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, new Integer(compileMode), callback}, null,
                    AotCompiler.changeQuickRedirect, true, 22357);
            if (proxy.isSupported) {
                ((Integer) proxy.result).intValue();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (compileMode == 1 || compileMode == 0)) {
                // mode 1 compiles with "speed", mode 0 with "speed-profile"
                long startTime = System.currentTimeMillis();
                // This stays -1 when the command could not be started.
                int exitValue = -1;
                try {
                    String command = 1 == compileMode ? "cmd package compile -m speed -f "
                            : "cmd package compile -m speed-profile -f ";
                    exitValue = execCommand(command + path);
                } catch (IOException e) {
                    Logger.w("AOTTask", "Fail execOptCommand for:"
                            + (1 != compileMode ? "cmd package compile -m speed-profile -f " : "cmd package compile -m speed -f "));
                } finally {
                    // Because the callback runs from finally, it also hears about a failed start,
                    // with exitValue -1. The duration is wall-clock milliseconds.
                    long duration = System.currentTimeMillis() - startTime;
                    if (callback != null) {
                        callback.onCompiled(exitValue, duration);
                    }
                }
            }
            if (!PatchProxy.proxy(new Object[0], null, AotPrefsHolder.changeQuickRedirect, true, 22349).isSupported) {
                // The version is stored even when no command ran (SDK below N or another mode), so
                // mNeedCompile stays false until the version code rises.
                int versionCode = AwemeApplication.getInstance().getVersionCode();
                SharedPreferences.Editor editor = AotPrefsHolder.INSTANCE.getPrefs().edit();
                editor.putInt("last_aot_compile_version", versionCode);
                editor.apply();
            }
            // After quitSafely the shared handler thread ends, so later posts of checkRunnable in
            // this process are not delivered.
            Logger.w("AOTTask", "mHandlerThread quitSafely: " + mHandlerThread.quitSafely());
        }

        public long lastUpdateTime;

        @Override
        public void onEvent(int event, String path) {
            if (PatchProxy.proxy(new Object[]{new Integer(event), path}, this, changeQuickRedirect, false, 22352).isSupported) {
                return;
            }
            // 2 is FileObserver.MODIFY; all other events are ignored.
            if (event == 2) {
                // Only the first modification counts: the flag blocks repeats and watching stops,
                // leaving any further postponement to restartDelayedTask.
                if (AotCompiler.mProfileObserver != null && !AotCompiler.mHasProfileUpdated) {
                    AotCompiler.mProfileObserver.stopWatching();
                    AotCompiler.mHasProfileUpdated = true;
                    Logger.d("AOTTask", "profile updated, post delay task");
                    mHandler.postDelayed(checkRunnable, delayedTime);
                    // Marks when the wait began, so restartDelayedTask can subtract the elapsed
                    // time from interval.
                    this.lastUpdateTime = System.currentTimeMillis();
                }
            }
        }
    }

}
