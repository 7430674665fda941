package downloader.service.app.extension.base.entity;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import downloader.engine.EngineDelegate;
import downloader.engine.EngineRouter;
import downloader.engine.OffsetProvider;
import downloader.engine.TaskKeyResolver;
import downloader.ipc.Callable2;
import downloader.ipc.Checker;
import downloader.ipc.DownloadModel;
import downloader.ipc.Forwarder;
import downloader.ipc.RequestCallback;
import downloader.ipc.Safe2;
import downloader.ipc.ScheduleCallback;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;
import downloader.service.app.extension.base.model.RemotePermissionChecker;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.service.app.extension.base.model.TaskInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A download being set up: its url, file name and folder, then started under an id with its
 * listener; with the parts and listeners (by thread type) that go with it.
 */
public class SessionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context2 context = new Context2();
    public TaskKeyResolver taskKeyResolver;
    public ServerCallback serverCallback;
    public Checker ready;
    public Forwarder listener;
    public Callable2 config;
    public RequestCallback requestCallback;
    public ScheduleCallback scheduleCallback;
    public TaskInfo taskInfo;
    public RemotePermissionChecker permissionChecker;
    public OffsetProvider offsetProvider;
    public final SparseArray<DownloadModel> mainListeners = new SparseArray<>();
    public final SparseArray<DownloadModel> subListeners = new SparseArray<>();
    public final SparseArray<DownloadModel> notificationListeners = new SparseArray<>();
    /** The last listener put under each thread type. */
    public final Map<ThreadType, DownloadModel> singleListeners = new EnumMap<>(ThreadType.class);
    public final List<Safe2> safeList = new ArrayList<>();

    public SessionInfo setUrl(String url) {
        context.url = url;
        return this;
    }

    public SessionInfo setName(String name) {
        context.name = name;
        return this;
    }

    public SessionInfo setDirectory(String directory) {
        context.savePath = directory;
        return this;
    }

    /** Hands the task to the engine that takes its id; the engine reports each step to the listener. */
    public void start(int taskId, DownloadModel listener) {
        context.id = taskId;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(taskId);
        if (engine != null) {
            engine.addTask(context);
            engine.startTaskSegments(taskId, listener != null ? listener.hashCode() : 0, listener, ThreadType.MAIN, true);
        }
    }

    public SparseArray<DownloadModel> getListeners(ThreadType type) {
        return type == ThreadType.MAIN ? mainListeners : type == ThreadType.SUB ? subListeners : notificationListeners;
    }

    public void putMainListener(int id, DownloadModel listener) {
        putListener(ThreadType.MAIN, id, listener);
    }

    public void putSubListener(int id, DownloadModel listener) {
        putListener(ThreadType.SUB, id, listener);
    }

    public void putNotificationListener(int id, DownloadModel listener) {
        putListener(ThreadType.NOTIFICATION, id, listener);
    }

    private void putListener(ThreadType type, int id, DownloadModel listener) {
        SparseArray<DownloadModel> listeners = getListeners(type);
        synchronized (listeners) {
            listeners.put(id, listener);
        }
        singleListeners.put(type, listener);
    }

    /** Copies each listener of from into to, under its id. */
    public void addListeners(SparseArray<DownloadModel> to, SparseArray<DownloadModel> from) {
        for (int i = 0; i < from.size(); i++) {
            to.put(from.keyAt(i), from.valueAt(i));
        }
    }

    public void addSafe(Safe2 safe) {
        synchronized (safeList) {
            safeList.add(safe);
        }
    }
}
