/*
 * Supplies the long offset of one segment of a task.
 */
package downloader.engine;

/**
 * 偏移提供接口。
 */
public interface OffsetProvider {
    long getSegmentOffset(int taskId, int segmentIndex);
}
