package downloader.service.app.extension.base.entity;

import com.meituan.robust.ChangeQuickRedirect;

import downloader.engine.EngineDelegate;
import downloader.engine.EngineRouter;
import downloader.ipc.DownloadModel;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;

/** A download being set up: its url, file name and folder, then started under an id with its listener. */
public class SessionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context2 task = new Context2();

    public SessionInfo setUrl(String url) {
        task.url = url;
        return this;
    }

    public SessionInfo setName(String name) {
        task.name = name;
        return this;
    }

    public SessionInfo setDirectory(String directory) {
        task.savePath = directory;
        return this;
    }

    /** Hands the task to the engine that takes its id; the engine reports each step to the listener. */
    public void start(int taskId, DownloadModel listener) {
        task.id = taskId;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(taskId);
        if (engine != null) {
            engine.addTask(task);
            engine.startTaskSegments(taskId, listener != null ? listener.hashCode() : 0, listener, ThreadType.MAIN, true);
        }
    }
}
