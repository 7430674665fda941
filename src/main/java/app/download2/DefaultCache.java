package app.download2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;

import app.download.event.DownloadEventModel;
import app.download.event.InstallListener;
import app.download.install.DownloadTask;
import app.download.model.DownloadModel;
import app.sdk.download.cache.store.CacheStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The downloads of web ads by ad id: a download asked for by a page, then bars bind to it. */
public class DefaultCache implements CacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile DefaultCache instance;
    private final Map<Long, DownloadTask> tasks = new ConcurrentHashMap<>();

    @Override
    public boolean contains(long adId) {
        return tasks.containsKey(adId);
    }

    @Override
    public void bind(Context context, long adId, String logExtra, InstallListener listener, int id) {
        DownloadTask task = tasks.get(adId);
        if (task != null) {
            task.setContext(context).addInstallListener(id, listener).start();
        }
    }

    @Override
    public void unbind(long adId, int id) {
        DownloadTask task = tasks.get(adId);
        if (task != null) {
            task.release(id);
        }
    }

    @Override
    public void handleClick(long adId) {
        DownloadTask task = tasks.get(adId);
        if (task != null) {
            task.setEventType(DownloadTask.EVENT_CLICK);
        }
    }

    /** Starts the page's download, after a confirm dialog unless already confirmed. */
    @Override
    public void download(Context context, String userAgent, boolean confirmed, DownloadEventModel model, Object extra, DownloadModel controller, InstallListener listener, int id) {
        DownloadTask task = new DownloadTask().setContext(context).addInstallListener(id, listener).setModel(model).setCompleteListener(controller).start();
        tasks.put(model.id, task);
        if (confirmed) {
            task.setEventType(DownloadTask.EVENT_CLICK);
        } else {
            new AlertDialog.Builder(context).setMessage(model.name)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> task.setEventType(DownloadTask.EVENT_CLICK))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }
}
