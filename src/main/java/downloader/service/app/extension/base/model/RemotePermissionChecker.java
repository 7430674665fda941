package downloader.service.app.extension.base.model;

/** Answers a task's notification events. */
public interface RemotePermissionChecker {
}
