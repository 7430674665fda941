package app.ipc.bridge;

import android.os.RemoteException;

import downloader.engine.OffsetProvider;
import downloader.ipc.RemoteOffsetProvider;

/** A binder RemoteOffsetProvider as a local OffsetProvider; a failed call gives offset 0. */
public final class OffsetAdapter implements OffsetProvider {
    public final RemoteOffsetProvider delegate;

    public OffsetAdapter(RemoteOffsetProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getSegmentOffset(int taskId, int segmentIndex) {
        try {
            return delegate.getSegmentOffset(taskId, segmentIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
