/*
 * Tracks quick-app checks for downloads through a singleton that holds a main-looper WeakHandler
 * and a map from download id to a pending Runnable. handleMsg resolves the download model from the
 * id in the message and sets the quick-app state of an AdDownloadModel to 3. For message code 7 it
 * also takes that id's pending task out of the map, posts it and sends a quick-app event. The
 * check interval is read from settings.
 */
package app.download.install;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.common.utility.collection.WeakHandler;

import app.sdk.download.api.base.model.DownloadModel;
import app.sdk.download.core.event.EventReporter;
import app.sdk.download.core.install.model.DownloadManager;
import app.sdk.download.impl.base.model.AdDownloadModel;

import java.util.concurrent.ConcurrentHashMap;

public class QuickAppCheckManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile QuickAppCheckManager instance;
    /**
     * Keyed by download id. handleMsg removes each entry it consumes, and the concurrent map lets
     * other threads add entries while the main thread reads them.
     */
    public ConcurrentHashMap<Long, Runnable> pendingTasks = null;
    public WeakHandler handler;

    public QuickAppCheckManager() {
        pendingTasks = new ConcurrentHashMap<>();
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public static QuickAppCheckManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6981);
        if (proxy.isSupported) {
            return (QuickAppCheckManager) proxy.result;
        }

        if (instance == null) {
            synchronized (QuickAppCheckManager.class) {
                if (instance == null) {
                    instance = new QuickAppCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when the model, its quick-app model and that model's URL are all present
     * and the URL is non-empty. Any one of them missing gives false.
     */
    public static boolean hasQuickAppUrl(DownloadModel downloadModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadModel}, null, changeQuickRedirect, true, 6986);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        return downloadModel != null && downloadModel.getQuickAppModel() != null
                && !TextUtils.isEmpty(downloadModel.getQuickAppModel().url);
    }

    public long getCheckInterval() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6985);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }

        // Falls back to 1200 when the "quick_app_check_internal" key is absent.
        return AppSettings.getSettings().optLong("quick_app_check_internal", 1200L);
    }

    @Override
    public void handleMsg(Message msg) {
        Runnable runnable;
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6984).isSupported) {
            return;
        }

        AppSettings.ensureInitialized();
        // A message whose obj is not a Long leaves the id at 0, and the model is still looked up
        // with that id.
        long downloadId = 0L;
        if (msg.obj instanceof Long) {
            downloadId = (Long) msg.obj;
        }
        DownloadModel downloadModel = DownloadManager.getInstance().getDownloadModel(downloadId);
        // The state is set before the switch, so it changes for every message code, including 4
        // and 5, which return right after.
        if (downloadModel instanceof AdDownloadModel) {
            ((AdDownloadModel) downloadModel).quickAppState = 3;
        }
        switch (msg.what) {
            case 4:
            case 5:
                return;
            case 7:
                // The runnable is read and then removed, so this path runs it at most once.
                // Posting it through the handler runs it on a later main-loop turn instead of
                // inside handleMsg.
                runnable = pendingTasks.get(downloadId);
                pendingTasks.remove(downloadId);
                if (runnable != null) {
                    handler.post(runnable);
                }
                // Sent for code 7 whether or not a pending runnable was found. Execution then
                // falls through into the empty default branch.
                EventReporter.getInstance().sendQuickAppEvent(downloadId, false, 1);
            default:
        }
    }
}
