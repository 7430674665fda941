package app.sdk.common.api.callback;

/** Told when a download's status changes: the task, the status kind, the package, its state and extra. */
public interface DownloadStatusCallback {
    void onStatusChanged(int downloadId, int status, String packageName, int state, String extra);
}
