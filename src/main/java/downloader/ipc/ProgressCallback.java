package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of RemoteCallback. */
public interface ProgressCallback extends IInterface {
    void onProgress(int progress, int total) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements ProgressCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
