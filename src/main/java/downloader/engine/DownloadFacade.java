/*
 * Single entry point that sends download operations to one of two engines obtained from
 * EngineFactory.getEngine(boolean). Per-task queries and controls, apart from the start methods,
 * ask EngineRouter for the engine that owns an id. When no engine owns it they do nothing or
 * return null, 0 or false. Bulk and search calls go to the false engine and then the true engine.
 * getInstance runs DownloadComponentManager.init once, on its first call. Pausing is the one
 * operation that switches to calling both engines when ProcessUtils.shouldUseBothEngines() holds.
 */
package downloader.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import downloader.service.app.extension.base.constants.ThreadType;
import downloader.model.Context2;
import downloader.service.app.extension.base.entity.SessionInfo;
import downloader.ipc.DownloadModel;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.service.app.extension.base.model.TaskInfo;
import app.ipc.bridge.LegacyFlags;
import app.ipc.bridge.ProcessUtils;

import java.io.File;
import java.util.List;

/**
 * 外部下载引擎接口
 */
public class DownloadFacade {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only under the class lock in getInstance; volatile so a thread passing the unlocked
     * null check sees a fully built instance.
     */
    public static volatile DownloadFacade instance;

    /**
     * Calls getInstance only for its one-time setup; the returned SessionInfo is a new object on
     * every call and is not tied to the facade.
     */
    public static SessionInfo getTaskHandler(final Context context) {
        getInstance(context);
        return new SessionInfo();
    }

    public static DownloadFacade getInstance(Context context) {
        // The unlocked check avoids locking once the instance exists, and the second check inside
        // the lock stops two racing threads from both running init. The context matters only on
        // the first call; later callers' contexts are ignored.
        if (instance == null) {
            synchronized (DownloadFacade.class) {
                if (instance == null) {
                    // Init runs before the field is assigned, so no thread gets the facade before
                    // setup finishes; if init throws, instance stays null and the next call tries
                    // again.
                    DownloadComponentManager.init(context);
                    instance = new DownloadFacade();
                }
            }
        }
        return instance;
    }

    /**
     * Always pauses with forceFreeze set to true.
     */
    public void pauseTask(final int taskId) {
        pauseTaskInternal(taskId, true);
    }

    public void pauseTaskInternal(final int taskId, final boolean forceFreeze) {
        EngineRouter router = EngineRouter.getInstance();
        // In both-engine mode the id is not routed: both engines get the pause, each skipped if
        // absent, and no type-2 notification is sent.
        if (ProcessUtils.shouldUseBothEngines()) {
            // 标志位决定两个引擎的处理顺序
            if (LegacyFlags.check(8388608)) {
                EngineDelegate first = EngineFactory.getEngine(true);
                if (first != null) {
                    first.pauseTask(taskId, forceFreeze);
                }
                EngineDelegate second = EngineFactory.getEngine(false);
                if (second != null) {
                    second.pauseTask(taskId, forceFreeze);
                }
            } else {
                EngineDelegate first = EngineFactory.getEngine(false);
                if (first != null) {
                    first.pauseTask(taskId, forceFreeze);
                }
                EngineDelegate second = EngineFactory.getEngine(true);
                if (second != null) {
                    second.pauseTask(taskId, forceFreeze);
                }
            }
        } else {
            EngineDelegate engine = router.getEngine(taskId);
            if (engine != null) {
                engine.pauseTask(taskId, forceFreeze);
            }
            // The engine from getEngine(true) is notified with type 2, even when the routed
            // engine was null, unless that engine is absent.
            EngineDelegate notifyEngine = EngineFactory.getEngine(true);
            if (notifyEngine != null) {
                notifyEngine.notifyTask(2, taskId);
            }
        }
    }

    /**
     * Resumes by making the task visible on its routed engine; does nothing when no engine owns
     * the id.
     */
    public void resumeTask(final int taskId) {
        EngineDelegate engine = EngineRouter.getInstance().getEngine(taskId);
        if (engine != null) {
            engine.setTaskVisible(taskId, true);
        }
    }

    /**
     * Returns null when the router has no engine for the id.
     */
    public TaskInfo getTaskInfo(int downloadId) {
        TaskInfo taskInfo = null;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        if (engine != null) {
            taskInfo = engine.getTaskInfo(downloadId);
        }
        return taskInfo;
    }

    public Context2 getTaskById(final int taskId) {
        Context2 task = null;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(taskId);
        if (engine != null) {
            task = engine.getTaskById(taskId);
        }
        return task;
    }

    /**
     * The id comes from DownloadComponentManager.generateId(url, savePath), so only a task created
     * under that exact pair is found; returns null when no engine owns that id.
     */
    public Context2 getTaskByUrl(final String url, final String savePath) {
        EngineRouter router = EngineRouter.getInstance();
        Context2 task = null;
        int taskId = DownloadComponentManager.generateId(url, savePath);
        EngineDelegate engine = router.getEngine(taskId);
        if (engine != null) {
            task = engine.getTaskById(taskId);
        }
        return task;
    }

    public ServerCallback getTaskSettings(final int downloadId) {
        ServerCallback settings = null;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        if (engine != null) {
            settings = engine.getTaskSettings(downloadId);
        }
        return settings;
    }

    public File getDownloadDir() {
        String dir = null;
        File file = null;
        if (TextUtils.isEmpty(dir)) {
            return null;
        }

        try {
            file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            } else if (!file.isDirectory()) {
                file.delete();
                file.mkdirs();
            }
        } catch (Throwable throwable) {
            // ignored
        }
        return file;
    }

    public TaskEventListener getDownloadService() {
        DownloadComponentManager.getTaskEventListener();
        return null;
    }

    /**
     * 0 is returned both when no engine owns the id and when the engine itself reports 0, so
     * callers cannot tell the two apart.
     */
    public int getTaskStatus(final int downloadId) {
        int status = 0;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        if (engine != null) {
            status = engine.getTaskState(downloadId);
        }
        return status;
    }

    /**
     * Searches the false engine and then the true engine, passing null for an absent engine. Both
     * lists and a fresh empty SparseArray go to EngineRouter.mergeTasks, and its result is
     * returned unchanged.
     */
    public List<Context2> getTasksByName(final String name) {
        EngineRouter router = EngineRouter.getInstance();
        SparseArray<Context2> taskList = new SparseArray<>();
        EngineDelegate eng = EngineFactory.getEngine(false);
        List<Context2> tasks = eng != null ? eng.findTasksByName(name) : null;
        EngineDelegate eng2 = EngineFactory.getEngine(true);
        List<Context2> result = router.mergeTasks(tasks, eng2 != null ? eng2.findTasksByName(name) : null, taskList);
        return result;
    }
    /**
     * Same two-engine search and merge as getTasksByName, keyed by URL.
     */
    public List<Context2> getTasksByUrl(final String url) {
        EngineRouter router = EngineRouter.getInstance();
        SparseArray<Context2> taskList = new SparseArray<>();
        EngineDelegate eng = EngineFactory.getEngine(false);
        List<Context2> tasks = eng != null ? eng.findTasksByUrl(url) : null;
        EngineDelegate eng2 = EngineFactory.getEngine(true);
        List<Context2> result = router.mergeTasks(tasks, eng2 != null ? eng2.findTasksByUrl(url) : null, taskList);
        return result;
    }

    /**
     * Like the other lookups, returns false when no engine is routed for the id.
     */
    public boolean isCompleted(final int downloadId) {
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        return engine != null && engine.isIdle();
    }

    /**
     * task must be non-null: its id is read before any engine lookup, so null throws
     * NullPointerException.
     */
    public boolean isInQueue(final Context2 task) {
        boolean inQueue = false;
        EngineDelegate engine = EngineRouter.getInstance().getEngine(task.getId());
        if (engine != null) {
            inQueue = engine.containsTask(task);
        }
        return inQueue;
    }

    public void removeTask(final int downloadId) {
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        if (engine != null) {
            engine.deleteTask(downloadId);
        }
    }

    public void pauseAll() {
        EngineRouter.getInstance();
        // The EngineRouter result above is unused. Each engine is paused in turn, the false engine
        // first, and an absent engine is skipped.
        EngineDelegate eng = EngineFactory.getEngine(false);
        if (eng != null) {
            eng.pauseAllTasks();
        }
        EngineDelegate eng2 = EngineFactory.getEngine(true);
        if (eng2 != null) {
            eng2.pauseAllTasks();
        }
    }

    /**
     * Goes through EngineRouter.startTask with the MAIN thread type and the last flag false;
     * startSubTask differs only in using SUB.
     */
    public void startTask(final int taskId, DownloadModel downloadModel) {
        EngineRouter.getInstance().startTask(taskId, downloadModel, ThreadType.MAIN, false);
    }

    public void startSubTask(final int taskId, DownloadModel downloadModel) {
        EngineRouter.getInstance().startTask(taskId, downloadModel, ThreadType.SUB, false);
    }

    @Deprecated
    public void startDefaultTask(final int taskId) {
        // Starts with no model and with the last flag true.
        EngineRouter.getInstance().startTask(taskId, null, ThreadType.MAIN, true);
    }

    public void restartTask(final int downloadId) {
        EngineDelegate engine = EngineRouter.getInstance().getEngine(downloadId);
        if (engine != null) {
            engine.restartTask(downloadId);
        }
    }

    @Deprecated
    public void startTaskInternal(final int taskId,
            DownloadModel downloadModel,
            final boolean lowPriority) {
        // A null model ends the call before any engine lookup.
        if (downloadModel == null) {
            return;
        }
        EngineRouter router = EngineRouter.getInstance();
        ThreadType threadType = ThreadType.MAIN;
        EngineDelegate engine = router.getEngine(taskId);
        if (engine != null) {
            // The model's hashCode() is passed in the segmentIndex position. started is always
            // true, lowPriority fills the setSilent flag, and the thread type is fixed to MAIN.
            engine.startTaskWithFlags(taskId, downloadModel.hashCode(), downloadModel, threadType, true, lowPriority);
        }
    }

    /**
     * Sends the URL list to both engines, the false engine first; resumeTasks uses the same order.
     */
    public void pauseTasks(final List<String> urls) {
        EngineRouter.getInstance();
        EngineDelegate eng = EngineFactory.getEngine(false);
        if (eng != null) {
            eng.pauseUrls(urls);
        }
        EngineDelegate eng2 = EngineFactory.getEngine(true);
        if (eng2 != null) {
            eng2.pauseUrls(urls);
        }
    }

    public void resumeTasks(final List<String> urls) {
        EngineRouter.getInstance();
        EngineDelegate eng = EngineFactory.getEngine(false);
        if (eng != null) {
            eng.resumeUrls(urls);
        }
        EngineDelegate eng2 = EngineFactory.getEngine(true);
        if (eng2 != null) {
            eng2.resumeUrls(urls);
        }
    }

    /**
     * Returns silently when no engine owns the id.
     */
    public void retryTask(int taskId) {
        EngineDelegate engine = EngineRouter.getInstance().getEngine(taskId);
        if (engine != null) {
            engine.retryTask(taskId);
        }
    }
}
