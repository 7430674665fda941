package app.download2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.download.event.DownloadEventModel;
import app.download.event.InstallListener;
import app.download.install.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pool of download tasks: the running ones by key, and released ones kept for reuse. */
public class DownloadRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();
    public final Map<String, DownloadTask> activeTasks = new ConcurrentHashMap<>();
    public final List<DownloadTask> idleTasks = new ArrayList<>();
    public long lastCleanTime;

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    public void createTask(Context context, int eventType, InstallListener installListener, DownloadEventModel model) {
        DownloadTask task = new DownloadTask();
        task.setContext(context).addInstallListener(eventType, installListener).setModel(model).start();
        activeTasks.put(model.getKey(), task);
    }
}
