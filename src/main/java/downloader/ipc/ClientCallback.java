package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.model.Context2;

/** The binder form of ServerCallback: a task's result, its info and its resolve answer. */
public interface ClientCallback extends IInterface {
    void onEvent(int event, Context2 task, String packageName, String extra) throws RemoteException;

    String getInfo() throws RemoteException;

    boolean resolve(boolean direct) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements ClientCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
