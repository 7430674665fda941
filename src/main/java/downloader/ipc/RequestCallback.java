package downloader.ipc;

/** Handles a request; true when it was handled. */
public interface RequestCallback {
    boolean handleRequest(Request request);
}
