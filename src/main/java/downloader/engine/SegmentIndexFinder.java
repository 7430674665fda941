/*
 * Finds a segment index for a task id, given a ChunkListener.
 */
package downloader.engine;

import downloader.service.app.extension.base.chunk.ChunkListener;

/**
 * 分段索引查找接口。
 */
public interface SegmentIndexFinder {
    int findSegmentIndex(int taskId, ChunkListener listener);
}
