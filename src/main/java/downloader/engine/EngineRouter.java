package downloader.engine;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

import downloader.ipc.DownloadModel;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;

import java.util.ArrayList;
import java.util.List;

/** Sends each task to the engine that holds it: the task process's engine if it has the task, else the main one. */
public class EngineRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile EngineRouter instance;

    public static EngineRouter getInstance() {
        if (instance == null) {
            synchronized (EngineRouter.class) {
                if (instance == null) {
                    instance = new EngineRouter();
                }
            }
        }
        return instance;
    }

    public EngineDelegate getEngine(int taskId) {
        EngineDelegate sub = EngineFactory.getEngine(true);
        if (sub != null && sub.getTaskById(taskId) != null) {
            return sub;
        }
        EngineDelegate main = EngineFactory.getEngine(false);
        return main != null ? main : sub;
    }

    public void startTask(int taskId, DownloadModel downloadModel, ThreadType threadType, boolean started) {
        EngineDelegate engine = getEngine(taskId);
        if (engine != null) {
            engine.startTaskSegments(taskId, downloadModel != null ? downloadModel.hashCode() : 0, downloadModel, threadType, started);
        }
    }

    /** Both engines' tasks, one per id (the second engine's copy wins), in id order. */
    public List<Context2> mergeTasks(List<Context2> first, List<Context2> second, SparseArray<Context2> byId) {
        for (List<Context2> list : new List[]{first, second}) {
            if (list != null) {
                for (Context2 task : list) {
                    if (task != null) {
                        byId.put(task.getId(), task);
                    }
                }
            }
        }
        List<Context2> result = new ArrayList<>(byId.size());
        for (int i = 0; i < byId.size(); i++) {
            result.add(byId.valueAt(i));
        }
        return result;
    }
}
