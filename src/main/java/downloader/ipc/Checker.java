package downloader.ipc;

/** Answers whether something is ready. */
public interface Checker {
    boolean isReady();
}
