package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The binder form of Request: a list of names that is filled in. */
public interface NameList extends IInterface {
    void setNames(List<String> names) throws RemoteException;

    boolean isEmpty() throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements NameList {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
