package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of RequestCallback. */
public interface Requester extends IInterface {
    boolean handleRequest(NameList names) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Requester {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
