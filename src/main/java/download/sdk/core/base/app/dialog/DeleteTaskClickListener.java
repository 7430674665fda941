/*
 * Handles a dialog button that deletes the download task only when deleteFiles is true. In either
 * case it then finishes the task-delete activity.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

import download.sdk.core.base.downloader.model.DownloadInfo;

public class DeleteTaskClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final boolean deleteFiles;
    public final DownloadInfo downloadTask;
    public final int downloadId;
    public final DownloadTaskDeleteActivity activity;

    public DeleteTaskClickListener(DownloadTaskDeleteActivity activity, boolean deleteFiles, DownloadInfo downloadTask, int downloadId) {
        this.activity = activity;
        this.deleteFiles = deleteFiles;
        this.downloadTask = downloadTask;
        this.downloadId = downloadId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Object[] objects = new Object[]{dialog, which};
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 8689).isSupported) {
            return;
        }
        // With a false flag the click only closes the activity and leaves the task as it is.
        if (deleteFiles) {
            // The same helper is used by the non-redownload branch of the confirm listener, with
            // the same activity, task and id.
            DownloadTaskDeleteActivity.deleteTask(activity, downloadTask, downloadId);
        }
        activity.finish();
    }

}
