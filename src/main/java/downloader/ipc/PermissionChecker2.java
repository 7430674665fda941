package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.model.Context2;

/** The binder form of RemotePermissionChecker. */
public interface PermissionChecker2 extends IInterface {
    boolean check(Context2 context) throws RemoteException;

    boolean verify(Context2 context) throws RemoteException;

    boolean validate(Context2 context) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements PermissionChecker2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
