package app.ipc.bridge;

import downloader.engine.OffsetProvider;
import downloader.ipc.RemoteOffsetProvider;

/** A local OffsetProvider exposed as a binder Stub. */
public final class RemoteOffsetAdapter extends RemoteOffsetProvider.Stub {
    public final OffsetProvider delegate;

    public RemoteOffsetAdapter(OffsetProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getSegmentOffset(int taskId, int segmentIndex) {
        return delegate.getSegmentOffset(taskId, segmentIndex);
    }
}
