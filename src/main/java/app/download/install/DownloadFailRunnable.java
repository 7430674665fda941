/*
 * Runs after a download has failed. It shows a retry message through the UI handler, then looks up
 * the registry entry for the stored package name. If that entry has listeners, it notifies each of
 * them of the failure and marks the entry's record with status -4. Only the message is shown when
 * no entry is found or the entry has no listeners.
 */
package app.download.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sdk.download.api.base.model.InstallListener;
import app.sdk.download.core.DownloadRegistry;
import app.sdk.download.engine.core.model.DownloadRecord;
import app.util2.CollectionUtils;

public class DownloadFailRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String packageName;

    public DownloadFailRunnable(InstallSettings installSettings, String str) {
        this.packageName = str;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6977).isSupported) {
            return;
        }
        AppSettings.getUiHandler().showMessage(3, AppSettings.getContext(), null, "下载失败，请重试！", null, 0);
        DownloadInfo info = DownloadRegistry.getInstance().find(this.packageName);
        if (info != null) {
            if (!PatchProxy.proxy(new Object[0], info, DownloadInfo.changeQuickRedirect, false, 7048).isSupported
                    && info.listeners.size() != 0) {
                for (InstallListener listener : CollectionUtils.toList(info.listeners)) {
                    listener.onFailed();
                }
                // The status is set only after the listeners are notified, and only inside the
                // non-empty-listener branch, so an entry without listeners keeps its existing
                // status.
                DownloadRecord record = info.record;
                if (record != null) {
                    record.setStatus(-4);
                }
            }
        }
    }
}
