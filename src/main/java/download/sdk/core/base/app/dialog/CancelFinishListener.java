/*
 * Closes the task-delete activity when its dialog is cancelled.
 */
package download.sdk.core.base.app.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DownloadTaskDeleteActivity activity;

    public CancelFinishListener(DownloadTaskDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When the patch proxy reports this method as supported, it handles the call and the
        // normal body is skipped. The other listeners here use the same pattern.
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8688).isSupported) {
            return;
        }
        // Cancelling makes no change to the download task.
        activity.finish();
    }
}
