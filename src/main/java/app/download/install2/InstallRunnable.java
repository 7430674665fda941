/*
 * Runs after a download finishes to report the downloaded package's status. It reads the package
 * from the saved file through ActivityFinisher.getPackageInfo. It passes the package name to
 * AppDownloadManager's global status callback and to the task's ServerCallback from
 * DownloadFacade, whichever is non-null. The mode given to the constructor decides whether the
 * parsed package name replaces the task's own.
 */
package app.download.install2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sdk.common.api.callback.DownloadStatusCallback;
import app.sdk.common.download.client.ActivityFinisher;
import app.sdk.common.download.client.AppDownloadManager;
import downloader.engine.DownloadFacade;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.model.Context2;

import java.io.File;

public final class InstallRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context2 task;
    public final Context context;
    /**
     * Value 1 makes run() use the package name parsed from the file; DownloadHandler passes the
     * result of ActivityFinisher.startInstall here, or 2 when no install was started.
     */
    public final int mode;

    public InstallRunnable(Context context, Context2 task, int mode) {
        this.context = context;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8566).isSupported) {
            return;
        }
        final DownloadStatusCallback callback = AppDownloadManager.getInstance().statusCallback;
        final ServerCallback serverCallback = DownloadFacade.getInstance(context).getTaskSettings(task.getId());
        // Skips reading the file when no listener would receive the result.
        if (callback != null || serverCallback != null) {
            final File file = new File(task.savePath, task.name);
            if (file.exists()) {
                try {
                    PackageInfo packageInfo = ActivityFinisher.getPackageInfo(task, file);
                    if (packageInfo != null) {
                        // Example: with mode 2 and task.packageName "a.b", "a.b" is reported; with
                        // mode 1, or an empty task.packageName, the parsed package's name is
                        // reported instead.
                        String packageName = mode == 1 || TextUtils.isEmpty(task.packageName) ? packageInfo.packageName : task.packageName;
                        if (callback != null) {
                            callback.onStatusChanged(task.getId(), 1, packageName, -3, task.statusExtra);
                        }
                        if (serverCallback != null) {
                            serverCallback.notifyResult(1, task, packageName, "");
                        }
                    }
                } catch (Exception e) {
                    // A failure while parsing or inside the first callback is only printed, and
                    // any callback not yet reached is then skipped.
                    e.printStackTrace();
                }
            }
        }
    }
}
