package app.ipc.bridge;

import downloader.ipc.Done;
import downloader.ipc.Sink;

/** Hands a Done across as the binder form Sink. */
public final class SinkAdapter extends Sink.Stub {
    public final Done delegate;

    public SinkAdapter(Done delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDone() {
        this.delegate.onDone();
    }
}
