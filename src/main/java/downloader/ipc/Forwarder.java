package downloader.ipc;

import downloader.exception.Error;
import downloader.model.Context2;

/** Receives a task's events in the engine's own process. */
public interface Forwarder {
    void onEvent(Context2 context, Error error, int type);
}
