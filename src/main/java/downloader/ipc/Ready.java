package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of Checker. */
public interface Ready extends IInterface {
    boolean isReady() throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Ready {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
