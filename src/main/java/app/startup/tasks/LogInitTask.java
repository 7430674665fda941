/*
 * Builds an ALog configuration with a 10 MB directory cap and 1 MB files, picks a buffer directory
 * and a log directory, and hands an ALog file fetcher to CloudManager. It then initializes ALog
 * with debug output off. The fetcher is added immediately when CloudManager is registered and
 * otherwise parked as the pending fetcher. Runs in the background startup phase.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.agilelogger.ALog;

import app.analytics.event2.AlogFileFetcher;
import app.analytics.event2.LogPatchHolder;
import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import alog.AlogConfig;
import alog.util.AlogDirs;
import cloud.CloudManager;

import java.io.File;

public class LogInitTask extends FrescoInitComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17457).isSupported) {
            // The context must be the Application; another Context type throws ClassCastException.
            Application application = (Application) context;
            String logDirPath = null;
            if (!PatchProxy.proxy(new Object[]{application}, null, LogPatchHolder.changeQuickRedirect, true, 14187).isSupported) {
                AlogConfig.Builder builder = new AlogConfig.Builder(application.getApplicationContext());
                // 10485760 is 10 × 1024 × 1024 bytes and 1048576 is 1024 × 1024, so the directory
                // holds about ten full-size files.
                builder.maxDirSize = 10485760;
                builder.perFileSize = 1048576;
                PatchProxyResult result = PatchProxy.proxy(new Object[0], builder, AlogConfig.Builder.changeQuickRedirect, false, 5455);
                AlogConfig alogConfig;
                if (result.isSupported) {
                    alogConfig = (AlogConfig) result.result;
                } else {
                    // Without a patch the config is filled field by field from the builder.
                    alogConfig = new AlogConfig(null);
                    alogConfig.context = builder.context;
                    alogConfig.level = builder.level;
                    alogConfig.maxDirSize = builder.maxDirSize;
                    alogConfig.perFileSize = builder.perFileSize;
                    // Buffer directory: "ALOG" inside the internal files dir
                    String bufferDirPath;
                    // isEmpty(null) returns true, so this branch is the path taken.
                    if (TextUtils.isEmpty(null)) {
                        Context builderContext = builder.context;
                        PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{builderContext}, null, AlogDirs.changeQuickRedirect, true, 5472);
                        if (dirResult.isSupported) {
                            bufferDirPath = (String) dirResult.result;
                        } else {
                            // A null files dir leaves the buffer path null; otherwise an "ALOG"
                            // folder inside it is created if absent.
                            File filesDir = builderContext.getFilesDir();
                            if (filesDir != null) {
                                File file = new File(filesDir.getAbsolutePath(), "ALOG");
                                if (!file.exists()) {
                                    file.mkdir();
                                }
                                bufferDirPath = file.getAbsolutePath();
                            } else {
                                bufferDirPath = null;
                            }
                        }
                    } else {
                        bufferDirPath = null;
                    }
                    alogConfig.bufferDirPath = bufferDirPath;
                    // Log directory: external "logs" dir, or the internal one when missing
                    if (TextUtils.isEmpty(null)) {
                        Context builderContext = builder.context;
                        PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{builderContext}, null, AlogDirs.changeQuickRedirect, true, 5471);
                        File logDir;
                        if (dirResult.isSupported) {
                            logDir = (File) dirResult.result;
                        } else {
                            File externalFilesDir = builderContext.getExternalFilesDir("logs");
                            // Uses the external "logs" dir when the system returns one, else
                            // "<filesDir>/logs", e.g. with no external storage the path ends in
                            // files/logs.
                            logDir = externalFilesDir == null ? new File(builderContext.getFilesDir(), "logs") : externalFilesDir;
                            if (!logDir.exists()) {
                                logDir.mkdir();
                            }
                        }
                        logDirPath = logDir.getAbsolutePath();
                    }
                    alogConfig.logDirPath = logDirPath;
                    alogConfig.compress = builder.compress;
                    alogConfig.encrypt = builder.encrypt;
                    alogConfig.publicKey = builder.publicKey;
                    alogConfig.mainThreadOnly = builder.mainThreadOnly;
                    alogConfig.processName = builder.processName;
                }
                AlogFileFetcher alogFileFetcher = new AlogFileFetcher();
                // Only one pending fetcher is kept; assigning here replaces any fetcher parked
                // earlier.
                if (CloudManager.registered) {
                    CloudManager.getInstance().addFetcher(alogFileFetcher);
                } else {
                    CloudManager.pendingFetcher = alogFileFetcher;
                }
                // ALog is initialized with the finished config before debug output is turned off.
                ALog.init(alogConfig);
                ALog.setDebug(false);
            }
        }
    }

    @Override
    public StartupPhase getStage() {
        return StartupPhase.BACKGROUND;
    }
}
