/*
 * Contract that each download engine implements and that DownloadFacade drives. It is grouped into
 * task control, queries, segment bookkeeping, engine control and task data. Tasks are addressed by
 * int id, and results come back as Context2, TaskInfo, ServerCallback or TaskSegment lists. The
 * facade resumes through setTaskVisible(id, true) and pauses through pauseTask with its
 * forceFreeze flag. After a routed pause it sends notifyTask(2, id) to the engine from
 * EngineFactory.getEngine(true).
 */
package downloader.engine;

import android.app.Notification;

import downloader.service.app.extension.base.constants.ThreadType;
import downloader.model.Context2;
import downloader.service.app.extension.base.entity.SessionInfo;
import downloader.service.app.extension.base.entity.TaskSegment;
import downloader.service.app.extension.base.model.DownloadEvent;
import downloader.ipc.DownloadModel;
import downloader.service.app.extension.base.model.RemotePermissionChecker;
import downloader.service.app.extension.base.model.ServerCallback;
import downloader.service.app.extension.base.model.TaskInfo;

import java.util.List;

/**
 * 下载引擎对外统一接口
 */
public interface EngineDelegate {
    // Task control
    void startTaskSegments(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started);
    /**
     * Takes the same arguments as startTaskSegments.
     */
    void startTaskSilently(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started);
    /**
     * Adds setSilent to that argument list. DownloadFacade.startTaskInternal fills setSilent from
     * its lowPriority argument and passes the model's hashCode() as segmentIndex.
     */
    void startTaskWithFlags(int taskId, int segmentIndex, DownloadModel downloadModel, ThreadType threadType, boolean started, boolean setSilent);

    void resetTaskStatus(int appId);
    void deleteTask(int appId);
    void clearTasks();
    void stopTask(int taskId);
    void retryTask(int appId);
    void pauseAllTasks();
    /**
     * DownloadFacade passes its forceFreeze flag as pause, and pauseTask there always passes true.
     */
    void pauseTask(int appId, boolean pause);
    void restartTask(int appId);
    void clearTask(int appId);
    void setTaskVisible(int appId, boolean visible);
    void shutdown();

    // Queries
    int getTaskState(int taskId);
    int getTaskFlags(int taskId);
    ServerCallback getTaskSettings(int appId);
    boolean isTaskActive(int appId);
    boolean isTaskDownloaded(int appId);
    Context2 findTaskByUrlAndName(String url, String channelInfo);
    List<Context2> findTasksByUrl(String url);
    List<Context2> findTasksByTag(String tag);
    List<Context2> findTasksByName(String url);
    List<Context2> findTasksByHost(String host);
    List<Context2> findTasksByFileName(String channelInfo);
    boolean isTaskPending(int taskId);
    boolean isTaskPaused(int taskId);
    boolean isTaskFinished(int appId);
    RemotePermissionChecker getTaskExtra(int taskId);
    /**
     * DownloadFacade.isCompleted returns this value for the engine routed to an id.
     */
    boolean isIdle();
    int getTaskIdByUrl(String url, String channelInfo);
    boolean hasActiveTasks();
    long getTaskBytes(int appId);
    /**
     * DownloadFacade.isInQueue asks this of the engine routed by the task's own id.
     */
    boolean containsTask(Context2 taskInfo);

    // Segments
    List<TaskSegment> getSegments(int appId);
    void setTaskSegments(int appId, List<TaskSegment> segments);
    void addSegment(TaskSegment taskSegment);
    void replaceSegments(int appId, List<TaskSegment> segments);
    void updateSegmentProgress(int appId, int currentBytes, long segmentBytes);
    void updateSegmentRange(int appId, int segIndex, int startOffset, long endOffset);
    void updateSegment(int appId, int offset, int lastSegmentSteps, int segmentSteps);

    // Engine control
    boolean isServiceRunning();
    void registerListener(SessionInfo listener);
    void unregisterListener(SessionInfo listener);
    void dispatchEvent(DownloadEvent event);
    void resumeUrls(List<String> urls);
    void pauseUrls(List<String> urls);
    void showNotification(int status, Notification notification);

    // Task data
    boolean addTask(Context2 taskInfo);
    TaskInfo getTaskInfo(int taskId);
    Context2 getTaskById(int appId);
    boolean isEngineReady();
    void setNotificationEnabled(boolean enabled, boolean notificationPermitted);
    void updateTask(Context2 taskInfo);
    void updateTaskProgress(int appId, long segmentId);
    void setTaskPaused(int taskId, boolean pause);
    void setTaskSettings(int appId, ServerCallback config); 
    /**
     * DownloadFacade sends type 2 here after pausing a task through the router.
     */
    void notifyTask(int type, int taskId);
}
