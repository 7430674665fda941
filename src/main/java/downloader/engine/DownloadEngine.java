package downloader.engine;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.ipc.bridge.EventDispatcher;

import downloader.exception.Error;
import downloader.ipc.DownloadModel;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;
import downloader.service.app.extension.base.entity.SessionInfo;
import downloader.service.app.extension.base.entity.TaskSegment;
import downloader.service.app.extension.base.model.DownloadEvent;
import downloader.service.app.extension.base.model.RemotePermissionChecker;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.service.app.extension.base.model.TaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * A download engine: each task's file is fetched over HTTP on the engine's io pool into its folder,
 * a paused task goes on from the bytes it has (a range request), and each step is told to the
 * task's listeners (its SessionInfo's, by thread type): the main ones on the main thread, the sub
 * and notification ones on the download's thread.
 */
public class DownloadEngine implements EngineDelegate {
    static final int STATUS_NONE = 0;
    static final int STATUS_PREPARE = 1;
    static final int STATUS_RUNNING = 2;
    static final int STATUS_PAUSED = -2;
    static final int STATUS_SUCCESS = -3;
    static final int STATUS_FAILED = -1;
    static final int STATUS_CANCELED = -4;
    static final int STATUS_PROGRESS = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<SessionInfo> tasks = new SparseArray<>();
    private final Map<Integer, Integer> states = new ConcurrentHashMap<>();
    private final Map<Integer, Long> bytes = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> started = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> succeeded = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> runs = new ConcurrentHashMap<>();
    private int lastRun;
    private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    private final SparseArray<List<TaskSegment>> segments = new SparseArray<>();
    private final Map<Integer, ServerCallback> settings = new ConcurrentHashMap<>();
    private final List<SessionInfo> sessions = new ArrayList<>();
    private boolean notificationEnabled = true;

    // Task control

    @Override
    public void startTaskSegments(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started) {
        startTaskWithFlags(taskId, segmentIndex, downloadModel, threadType, started, false);
    }

    /** Adds the listener without starting the task. */
    @Override
    public void startTaskSilently(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started) {
        startTaskWithFlags(taskId, segmentIndex, downloadModel, threadType, false, true);
    }

    /** Adds the listener to the task's list of its thread type; with started, the task starts unless it runs or is done. */
    @Override
    public void startTaskWithFlags(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started, boolean setSilent) {
        SessionInfo session = sessionOf(taskId);
        if (downloadModel != null && session != null) {
            SparseArray<DownloadModel> list = session.getListeners(threadType);
            synchronized (list) {
                list.put(segmentIndex, downloadModel);
            }
        }
        int state = getTaskState(taskId);
        if (started && state != STATUS_RUNNING && state != STATUS_PREPARE && state != STATUS_SUCCESS) {
            launch(taskId);
        }
    }

    @Override
    public void resetTaskStatus(int appId) {
        states.put(appId, STATUS_NONE);
    }

    /** Stops the task, deletes its file and tells its listeners it is canceled; the task stays known, so it can be retried. */
    @Override
    public void deleteTask(int appId) {
        Context2 task = getTaskById(appId);
        if (task == null) {
            return;
        }
        halt(appId, STATUS_CANCELED);
        fileOf(task).delete();
        bytes.remove(appId);
        dispatch(appId, STATUS_CANCELED, null);
    }

    @Override
    public void clearTasks() {
        for (Context2 task : allTasks()) {
            clearTask(task.id);
        }
    }

    @Override
    public void stopTask(int taskId) {
        pauseTask(taskId, false);
    }

    @Override
    public void retryTask(int appId) {
        restartTask(appId);
    }

    @Override
    public void pauseAllTasks() {
        for (Integer taskId : new ArrayList<>(running.keySet())) {
            pauseTask(taskId, false);
        }
    }

    /** Stops a running task where it is; it goes on from there when it is resumed. */
    @Override
    public void pauseTask(int appId, boolean pause) {
        int state = getTaskState(appId);
        if (state == STATUS_RUNNING || state == STATUS_PREPARE) {
            halt(appId, STATUS_PAUSED);
            dispatch(appId, STATUS_PAUSED, null);
        }
    }

    /** Starts the task again from its first byte. */
    @Override
    public void restartTask(int appId) {
        Context2 task = getTaskById(appId);
        if (task == null) {
            return;
        }
        halt(appId, STATUS_NONE);
        fileOf(task).delete();
        bytes.remove(appId);
        launch(appId);
    }

    /** Forgets the task and its listeners. */
    @Override
    public void clearTask(int appId) {
        halt(appId, STATUS_NONE);
        synchronized (tasks) {
            tasks.remove(appId);
        }
        states.remove(appId);
        bytes.remove(appId);
        started.remove(appId);
        succeeded.remove(appId);
        settings.remove(appId);
    }

    /** A visible task that is paused, failed or not started runs again. */
    @Override
    public void setTaskVisible(int appId, boolean visible) {
        int state = getTaskState(appId);
        if (visible && state != STATUS_RUNNING && state != STATUS_PREPARE && state != STATUS_SUCCESS) {
            launch(appId);
        }
    }

    @Override
    public void shutdown() {
        pauseAllTasks();
    }

    // Queries

    @Override
    public int getTaskState(int taskId) {
        Integer state = states.get(taskId);
        return state != null ? state : STATUS_NONE;
    }

    @Override
    public int getTaskFlags(int taskId) {
        return 0;
    }

    @Override
    public ServerCallback getTaskSettings(int appId) {
        return settings.get(appId);
    }

    @Override
    public boolean isTaskActive(int appId) {
        int state = getTaskState(appId);
        return state == STATUS_RUNNING || state == STATUS_PREPARE;
    }

    @Override
    public boolean isTaskDownloaded(int appId) {
        Context2 task = getTaskById(appId);
        return task != null && getTaskState(appId) == STATUS_SUCCESS && fileOf(task).exists();
    }

    @Override
    public Context2 findTaskByUrlAndName(String url, String channelInfo) {
        return getTaskById(getTaskIdByUrl(url, channelInfo));
    }

    @Override
    public List<Context2> findTasksByUrl(String url) {
        List<Context2> result = new ArrayList<>();
        for (Context2 task : allTasks()) {
            if (url != null && url.equals(task.url)) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public List<Context2> findTasksByTag(String tag) {
        List<Context2> result = new ArrayList<>();
        for (Context2 task : allTasks()) {
            if (tag != null && tag.equals(task.extra)) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public List<Context2> findTasksByName(String url) {
        List<Context2> result = new ArrayList<>();
        for (Context2 task : allTasks()) {
            if (url != null && url.equals(task.name)) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public List<Context2> findTasksByHost(String host) {
        List<Context2> result = new ArrayList<>();
        for (Context2 task : allTasks()) {
            if (host != null && task.url != null && host.equals(android.net.Uri.parse(task.url).getHost())) {
                result.add(task);
            }
        }
        return result;
    }

    @Override
    public List<Context2> findTasksByFileName(String channelInfo) {
        return findTasksByName(channelInfo);
    }

    @Override
    public boolean isTaskPending(int taskId) {
        return getTaskState(taskId) == STATUS_PREPARE;
    }

    @Override
    public boolean isTaskPaused(int taskId) {
        return getTaskState(taskId) == STATUS_PAUSED;
    }

    @Override
    public boolean isTaskFinished(int appId) {
        int state = getTaskState(appId);
        return state == STATUS_SUCCESS || state == STATUS_FAILED || state == STATUS_CANCELED;
    }

    @Override
    public RemotePermissionChecker getTaskExtra(int taskId) {
        return null;
    }

    @Override
    public boolean isIdle() {
        return running.isEmpty();
    }

    @Override
    public int getTaskIdByUrl(String url, String channelInfo) {
        return DownloadComponentManager.generateId(url, channelInfo);
    }

    @Override
    public boolean hasActiveTasks() {
        return !running.isEmpty();
    }

    @Override
    public long getTaskBytes(int appId) {
        Long count = bytes.get(appId);
        return count != null ? count : 0L;
    }

    @Override
    public boolean containsTask(Context2 taskInfo) {
        return taskInfo != null && running.containsKey(taskInfo.id);
    }

    // Segments

    @Override
    public List<TaskSegment> getSegments(int appId) {
        synchronized (segments) {
            return segments.get(appId);
        }
    }

    @Override
    public void setTaskSegments(int appId, List<TaskSegment> list) {
        replaceSegments(appId, list);
    }

    @Override
    public void addSegment(TaskSegment taskSegment) {
    }

    @Override
    public void replaceSegments(int appId, List<TaskSegment> list) {
        synchronized (segments) {
            segments.put(appId, list);
        }
    }

    @Override
    public void updateSegmentProgress(int appId, int currentBytes, long segmentBytes) {
        bytes.put(appId, currentBytes + segmentBytes);
    }

    @Override
    public void updateSegmentRange(int appId, int segIndex, int startOffset, long endOffset) {
    }

    @Override
    public void updateSegment(int appId, int offset, int lastSegmentSteps, int segmentSteps) {
    }

    // Engine control

    @Override
    public boolean isServiceRunning() {
        return true;
    }

    @Override
    public void registerListener(SessionInfo listener) {
        synchronized (sessions) {
            sessions.add(listener);
        }
    }

    @Override
    public void unregisterListener(SessionInfo listener) {
        synchronized (sessions) {
            sessions.remove(listener);
        }
    }

    @Override
    public void dispatchEvent(DownloadEvent event) {
    }

    @Override
    public void resumeUrls(List<String> urls) {
        for (Context2 task : allTasks()) {
            if (urls != null && urls.contains(task.url)) {
                setTaskVisible(task.id, true);
            }
        }
    }

    @Override
    public void pauseUrls(List<String> urls) {
        for (Context2 task : allTasks()) {
            if (urls != null && urls.contains(task.url)) {
                pauseTask(task.id, false);
            }
        }
    }

    @Override
    public void showNotification(int status, Notification notification) {
        Context context = DownloadComponentManager.getAppContext();
        if (notificationEnabled && context != null && notification != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(status, notification);
        }
    }

    // Task data

    @Override
    public boolean addTask(Context2 taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        synchronized (tasks) {
            SessionInfo session = tasks.get(taskInfo.id);
            if (session == null) {
                session = new SessionInfo();
                tasks.put(taskInfo.id, session);
            }
            session.context = taskInfo;
        }
        return true;
    }

    @Override
    public TaskInfo getTaskInfo(int taskId) {
        return null;
    }

    @Override
    public Context2 getTaskById(int appId) {
        SessionInfo session = sessionOf(appId);
        return session != null ? session.context : null;
    }

    private SessionInfo sessionOf(int taskId) {
        synchronized (tasks) {
            return tasks.get(taskId);
        }
    }

    @Override
    public boolean isEngineReady() {
        return true;
    }

    @Override
    public void setNotificationEnabled(boolean enabled, boolean notificationPermitted) {
        notificationEnabled = enabled && notificationPermitted;
    }

    @Override
    public void updateTask(Context2 taskInfo) {
        addTask(taskInfo);
    }

    @Override
    public void updateTaskProgress(int appId, long segmentId) {
        bytes.put(appId, segmentId);
    }

    @Override
    public void setTaskPaused(int taskId, boolean pause) {
        if (pause) {
            pauseTask(taskId, false);
        } else {
            setTaskVisible(taskId, true);
        }
    }

    @Override
    public void setTaskSettings(int appId, ServerCallback config) {
        if (config != null) {
            settings.put(appId, config);
        }
    }

    /** The pause has told every listener of the task already. */
    @Override
    public void notifyTask(int type, int taskId) {
    }

    // Downloading

    private List<Context2> allTasks() {
        List<Context2> result = new ArrayList<>();
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                result.add(tasks.valueAt(i).context);
            }
        }
        return result;
    }

    private static File fileOf(Context2 task) {
        return new File(task.savePath, task.name);
    }

    private void halt(int taskId, int state) {
        states.put(taskId, state);
        Future<?> future = running.remove(taskId);
        if (future != null) {
            future.cancel(true);
        }
    }

    private void launch(final int taskId) {
        final Context2 task = getTaskById(taskId);
        if (task == null) {
            return;
        }
        final int run;
        synchronized (runs) {
            run = ++lastRun;
        }
        runs.put(taskId, run);
        states.put(taskId, STATUS_PREPARE);
        dispatch(taskId, STATUS_PREPARE, null);
        running.put(taskId, AnalyticsLogger.getIoExecutor().submit(new Runnable() {
            @Override
            public void run() {
                download(task, run);
            }
        }));
    }

    /** Fetches the rest of the task's file; stops where it is when the task is halted. */
    private void download(Context2 task, int run) {
        int taskId = task.id;
        HttpURLConnection connection = null;
        try {
            File file = fileOf(task);
            file.getParentFile().mkdirs();
            long have = file.exists() ? file.length() : 0L;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (have > 0 && code == 416) {
                // The range starts at the end: the file already holds every byte.
                if (isCurrent(taskId, run)) {
                    running.remove(taskId);
                    bytes.put(taskId, have);
                    states.put(taskId, STATUS_SUCCESS);
                    dispatch(taskId, STATUS_SUCCESS, null);
                }
                return;
            }
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code + " for " + task.url);
            }
            boolean append = have > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                have = 0L;
            }
            if (task.mimeType == null) {
                task.mimeType = connection.getContentType();
            }
            if (!isCurrent(taskId, run)) {
                return;
            }
            states.put(taskId, STATUS_RUNNING);
            dispatch(taskId, STATUS_RUNNING, null);
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!isCurrent(taskId, run)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    have += read;
                    bytes.put(taskId, have);
                    dispatch(taskId, STATUS_PROGRESS, null);
                }
            }
            if (isCurrent(taskId, run)) {
                running.remove(taskId);
                states.put(taskId, STATUS_SUCCESS);
                dispatch(taskId, STATUS_SUCCESS, null);
            }
        } catch (Exception e) {
            if (isCurrent(taskId, run)) {
                running.remove(taskId);
                states.put(taskId, STATUS_FAILED);
                dispatch(taskId, STATUS_FAILED, new Error(STATUS_FAILED, e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Whether this run still owns the task (it was neither paused nor canceled). */
    private boolean isCurrent(int taskId, int run) {
        int state = getTaskState(taskId);
        return Integer.valueOf(run).equals(runs.get(taskId)) && (state == STATUS_RUNNING || state == STATUS_PREPARE) && !Thread.currentThread().isInterrupted();
    }

    /** Tells each listener of the task one step (EventDispatcher's codes); the first start and first success are told as such too. */
    private void dispatch(final int taskId, final int step, final Error error) {
        final Context2 task = getTaskById(taskId);
        SessionInfo session = sessionOf(taskId);
        if (task == null || session == null) {
            return;
        }
        final List<Integer> steps = new ArrayList<>();
        steps.add(step);
        if (step == STATUS_RUNNING && started.put(taskId, true) == null) {
            steps.add(6);
        } else if (step == STATUS_SUCCESS && succeeded.put(taskId, true) == null) {
            steps.add(-6);
        }
        for (ThreadType type : ThreadType.values()) {
            final SparseArray<DownloadModel> listeners = session.getListeners(type);
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    for (int code : steps) {
                        EventDispatcher.dispatch(code, listeners, true, task, error);
                    }
                }
            };
            if (type == ThreadType.MAIN) {
                mainHandler.post(call);
            } else {
                call.run();
            }
        }
    }
}
