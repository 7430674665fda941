package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.exception.Error;
import downloader.model.Context2;

/** The binder form of Forwarder: receives a task's events. */
public interface Listener extends IInterface {
    void onEvent(Context2 context, Error error, int type) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Callback2 extends Binder implements Listener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
