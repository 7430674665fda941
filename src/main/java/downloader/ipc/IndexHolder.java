package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of TaskKeyResolver: a task's id from its key. */
public interface IndexHolder extends IInterface {
    int lookupIndex(long key) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements IndexHolder {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
