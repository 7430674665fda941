package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of Callable2 and Info: a named part that takes its config as JSON text. */
public interface Callable3 extends IInterface {
    String getName() throws RemoteException;

    void setConfigJson(String json) throws RemoteException;

    int[] getIds() throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Callable3 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
