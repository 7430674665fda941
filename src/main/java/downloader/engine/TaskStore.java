/*
 * Storage contract for tasks keyed by int id and for their segments. It covers lookups by id, key,
 * offset, URL, tag, name and host, plus range and offset updates. Each task also has a map of
 * SegmentEntry values keyed by long. CollectingTaskStore extends it with a bulk collection call.
 */
package downloader.engine;

import downloader.model.Context2;
import downloader.service.app.extension.base.entity.TaskSegment;
import downloader.service.app.extension.base.segment.SegmentEntry;

import java.util.List;
import java.util.Map;

/**
 * 任务存储的对外契约
 */
public interface TaskStore {
    Context2 getTaskOrNull(int taskId);
    boolean addTask(Context2 taskInfo);
    Context2 getTaskFor(int taskId);
    Context2 getTaskByKey(int key);
    void removeTaskById(int appId);

    boolean isReady();
    void setSegments(int appId, List<TaskSegment> segments);
    List<TaskSegment> getSegments(int taskId);
    void updateTask(Context2 taskInfo);
    void clearAll();

    // 查询/更新
    boolean isRunning(int appId);
    boolean isFinished(int appId);
    /**
     * Differs from updateRange in its last two arguments: an int start and a long end, where
     * updateRange takes two ints.
     */
    void updateRangeLong(int appId, int index, int start, long end);
    void deleteTask(int appId);
    Context2 getSegmentByOffset(int appId, long offset);
    void removeSegment(TaskSegment segment);
    void updateRange(int appId, int segIndex, int seek, int step);
    Context2 getTaskStatusById(int appId);

    List<Context2> findTasksByUrl(String url);
    List<Context2> findTasksByTag(String tag);
    List<Context2> findTasksByName(String url);
    List<Context2> findTasksByHost(String host);
    boolean hasTasks();
    void addSegment(TaskSegment segment);
    void updateOffset(int taskId, int index, long offset);
    void replaceSegments(int taskId, List<TaskSegment> segmentList);
    Context2 findTaskById(int appId);
    Context2 findSegmentByKey(int appId, long endOffset);
    Context2 findSegmentByOffset(int appId, long endOffset);
    Context2 findTaskByOffset(int appId, long endOffset);
    Context2 findTaskByPair(int appId, int key);
    Context2 createTask(int appId, long taskId, String key, String name);
    Map<Long, SegmentEntry> getSegmentMap(int appId);
    /**
     * Reports the map update as a boolean, unlike updateTask and setSegments, which return
     * nothing.
     */
    boolean updateSegmentMap(int appId, Map<Long, SegmentEntry> segmentMap);

    List<SegmentEntry> listSegmentEntries(int taskId);
    
}
