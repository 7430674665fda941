package downloader.ipc;

/** Told when a piece of work is done. */
public interface Done {
    void onDone();
}
