package downloader.service.app.extension.base.model;

/** Gives a task's file its uri. */
public interface TaskInfo {
}
