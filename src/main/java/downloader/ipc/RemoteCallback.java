package downloader.ipc;

/** Told a task's progress: the part done and the whole. */
public interface RemoteCallback {
    void onProgress(int progress, int total);
}
