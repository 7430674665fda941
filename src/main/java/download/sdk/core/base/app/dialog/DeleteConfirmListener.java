/*
 * Handles the confirm button of the task-delete dialog. When deleteFiles is true it does not
 * delete the task: it marks the task for forced redownload, removes it, and schedules a retry.
 * Otherwise it deletes the task through the activity's helper. The activity is finished in both
 * cases.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

import downloader.engine.DownloadFacade;
import download.sdk.core.base.downloader.model.DownloadInfo;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DownloadTaskDeleteActivity activity;
    public final boolean deleteFiles;
    public final DownloadInfo downloadTask;
    public final int downloadId;

    public DeleteConfirmListener(DownloadTaskDeleteActivity activity, boolean deleteFiles, DownloadInfo downloadTask, int downloadId) {
        this.activity = activity;
        this.deleteFiles = deleteFiles;
        this.downloadTask = downloadTask;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object[] args = new Object[]{dialog, Integer.valueOf(which)};
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 8691).isSupported) {
            return;
        }
        // Despite its name, a true flag sends the task down the redownload path.
        if (deleteFiles) {
            /** 重下 */
            downloadTask.forceRedownload = true;
            //先删掉原来的任务
            DownloadFacade.getInstance(activity).removeTask(downloadTask.getId());
            // The retry is posted to the main looper to run 100 ms after removeTask, not in the
            // same call.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8690).isSupported) {
                        return;
                    }
                    //重新下载
                    DownloadFacade.getInstance(activity).retryTask(downloadTask.getId());
                }
            }, 100L);
        } else {
            DownloadTaskDeleteActivity.deleteTask(activity, downloadTask, downloadId);
        }
        // This runs right away, before the posted retry fires.
        activity.finish();
    }
}
