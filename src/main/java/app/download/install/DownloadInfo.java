package app.download.install;

import com.meituan.robust.ChangeQuickRedirect;

import app.sdk.download.api.base.model.InstallListener;
import app.sdk.download.engine.core.model.DownloadRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One ad download by package: the listeners told of its outcome and its stored record. */
public class DownloadInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String packageName;
    public final List<InstallListener> listeners = new CopyOnWriteArrayList<>();
    public DownloadRecord record;

    public DownloadInfo(String packageName) {
        this.packageName = packageName;
    }
}
