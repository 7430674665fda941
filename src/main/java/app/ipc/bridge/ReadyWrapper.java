package app.ipc.bridge;

import android.os.RemoteException;

import downloader.ipc.Checker;
import downloader.ipc.Ready;

/** A binder Ready as a local Checker; a failed call reads as not ready. */
public final class ReadyWrapper implements Checker {
    public final Ready delegate;

    public ReadyWrapper(Ready delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isReady() {
        try {
            return delegate.isReady();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
