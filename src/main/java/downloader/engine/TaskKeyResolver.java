/*
 * Maps a long task key to an int task id.
 */
package downloader.engine;

/**
 * 任务键查找接口。
 */
public interface TaskKeyResolver {
    int findTaskIdByKey(long taskKey);
}
