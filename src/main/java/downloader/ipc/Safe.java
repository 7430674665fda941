package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.model.Context2;

/** The binder form of Safe2: checks a task before it runs. */
public interface Safe extends IInterface {
    void validate(Context2 context) throws RemoteException;

    boolean isAllowed(Context2 context) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Safe {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
