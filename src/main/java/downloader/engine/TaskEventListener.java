/*
 * Callback that receives a task together with an int event and error code.
 */
package downloader.engine;

import downloader.model.Context2;

/**
 * 任务事件监听器。
 */
public interface TaskEventListener {
    void onTaskEvent(Context2 task, int event, int errorCode);
}
