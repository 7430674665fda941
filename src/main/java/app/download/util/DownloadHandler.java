/*
 * Download listener that passes lifecycle events to BaseDownloadListener only for non-null,
 * unsuppressed tasks. On success it also decides whether to start installing the file. It starts
 * an install when the task is an APK whose extra JSON does not opt out, or when the task's
 * auto_install_when_resume setting is 1. In both cases it then queues InstallRunnable on the CPU
 * executor to report the package status. getHandler supplies a TaskHandler built from the stored
 * constructor arguments.
 */
package app.download.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.common.download.client.ActivityFinisher;
import app.download.install2.InstallRunnable;
import app.download.install2.PatchHolder;
import downloader.engine.AnalyticsLogger;
import downloader.exception.Error;
import app.sdk.common.download.downloader.handler.BaseHandler;
import app.sdk.common.download.downloader.listener.BaseDownloadListener;
import downloader.model.Context2;
import app.sdk.common.download.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHandler extends BaseDownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Falls back to AnalyticsLogger's context when none is passed; while it is null, onSuccessful
     * and onFailed do nothing and getHandler returns cachedHandler.
     */
    public Context appContext;
    public int taskId;
    public String url;
    public String path;
    public String title;
    public String tag;
    /**
     * getHandler returns this field only when it is non-null or when appContext is null.
     */
    public BaseHandler cachedHandler;

    public DownloadHandler(Context context, int taskId, String url, String path, String title, String tag) {
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = AnalyticsLogger.getContext();
        }
        this.taskId = taskId;
        this.url = url;
        this.path = path;
        this.title = title;
        this.tag = tag;
    }

    @Override
    public BaseHandler getHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8551);
        if (result.isSupported) {
            return (BaseHandler) result.result;
        }
        // The new TaskHandler is not stored, so each call made while cachedHandler is null returns
        // a separate instance.
        if (cachedHandler == null && appContext != null) {
            return new TaskHandler(appContext, taskId, url, path, title, tag);
        }
        return cachedHandler;
    }

    @Override
    public void onStart(Context2 task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 8546).isSupported) {
            return;
        }
        // Suppressed tasks get no callback from the base listener; the same null and suppression
        // check guards prepare, progress and cancel.
        if (task != null && !task.isSuppressed()) {
            super.onStart(task);
        }
    }

    @Override
    public void onPrepare(Context2 task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 8545).isSupported) {
            return;
        }
        if (task != null && !task.isSuppressed()) {
            super.onPrepare(task);
        }
    }

    @Override
    public void onProgress(Context2 task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 8547).isSupported) {
            return;
        }
        if (task != null && !task.isSuppressed()) {
            super.onProgress(task);
        }
    }

    @Override
    public void onSuccessful(Context2 task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 8548).isSupported) {
            return;
        }
        if (task != null && appContext != null) {
            // The success notice also needs notifications enabled, but the install logic below
            // runs regardless of these two flags.
            if (task.isNotificationEnabled() && !task.isSuppressed()) {
                super.onSuccessful(task);
            }

            // 自动安装
            if (!PatchProxy.proxy(new Object[]{task}, null, PatchHolder.changeQuickRedirect, true, 8567).isSupported
                    && !PatchProxy.proxy(new Object[]{task}, null, PatchHolder.changeQuickRedirect, true, 8568).isSupported) {
                // Reached only when neither Robust patch on PatchHolder takes over the
                // auto-install step; AnalyticsLogger's context, not appContext, drives the install
                // and the status report.
                Context context = AnalyticsLogger.getContext();
                // Plain APK downloads install right away, anything else follows the resume setting
                boolean installNow = false;
                // The APK check runs only when auto-install is not restricted, or is explicitly
                // allowed for this task.
                if (!task.autoInstallRestricted || task.autoInstallAllowed) {
                    String extra = task.extra;
                    // A Robust patch on ActivityFinisher may decide skipAutoInstall in place of
                    // the JSON check below.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null,
                            ActivityFinisher.changeQuickRedirect, true, 8370);
                    boolean skipAutoInstall;
                    if (result.isSupported) {
                        skipAutoInstall = (Boolean) result.result;
                    } else if (!TextUtils.isEmpty(extra)) {
                        try {
                            JSONObject object = new JSONObject(extra);
                            // Skips when extra has bind_app true or sets
                            // auto_install_with_notification to false; e.g. {"bind_app":false}
                            // skips nothing, because the notification flag defaults to true.
                            skipAutoInstall = object.optBoolean("bind_app", false)
                                    || !object.optBoolean("auto_install_with_notification", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed extra JSON counts as not opting out.
                            skipAutoInstall = false;
                        }
                    } else {
                        skipAutoInstall = false;
                    }
                    // Example: mimeType application/vnd.android.package-archive with no opt-out
                    // gives true; any other or empty mime type gives false here.
                    installNow = !skipAutoInstall && !TextUtils.isEmpty(task.mimeType)
                            && task.mimeType.equals("application/vnd.android.package-archive");
                }
                if (!installNow) {
                    // The per-task auto_install_when_resume setting equal to 1 forces an install
                    // even for restricted tasks, opted-out tasks or non-APK mime types.
                    installNow = DownloadSetting.obtain(task.getId()).optInt("auto_install_when_resume", 0) == 1;
                }
                // The status report is queued whether or not an install started; 2 marks that none
                // was attempted, and InstallRunnable treats only 1 as the cue to use the file's
                // own package name.
                int mode = installNow ? ActivityFinisher.startInstall(context, task.getId(), false) : 2;
                AnalyticsLogger.getCpuExecutor().execute(new InstallRunnable(context, task, mode));
            }
        }
    }

    @Override
    public void onFailed(Context2 task, Error e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 8549).isSupported) {
            return;
        }
        // A failure notice needs a task, a context, notifications enabled and no suppression.
        if (task != null && appContext != null && task.isNotificationEnabled() && !task.isSuppressed()) {
            super.onFailed(task, e);
        }
    }

    @Override
    public void onCanceled(Context2 task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 8550).isSupported) {
            return;
        }
        if (task != null && !task.isSuppressed()) {
            super.onCanceled(task);
        }
    }
}
