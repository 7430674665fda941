/*
 * TaskStore that can also pass a set of tasks and their segment lists, both held in SparseArrays
 * keyed by int id, to a ResultCollector in one call.
 */
package downloader.engine;

import android.util.SparseArray;

import downloader.service.app.extension.base.collect.ResultCollector;
import downloader.model.Context2;
import downloader.service.app.extension.base.entity.TaskSegment;

import java.util.List;

/**
 * 为任务收集操作提供的扩展 TaskStore 接口。
 */
public interface CollectingTaskStore extends TaskStore {
    void collectResults(
        SparseArray<Context2>                        tasks,
        SparseArray<List<TaskSegment>>               segmentsByTaskId,
        ResultCollector                                  collector
    );
}
