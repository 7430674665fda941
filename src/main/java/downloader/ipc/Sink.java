package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of Done. */
public interface Sink extends IInterface {
    void onDone() throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Sink {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
