package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.exception.Error;
import downloader.model.Context2;

/** The binder form of a task's DownloadModel (a ServiceTask's interception too), with the id of the listener it stands for. */
public interface TaskHandle extends IInterface {
    void onPrepare(Context2 context) throws RemoteException;

    void onStart(Context2 context) throws RemoteException;

    void onBegin(Context2 context) throws RemoteException;

    void onUpdate(Context2 context) throws RemoteException;

    void onPause(Context2 context) throws RemoteException;

    void onCancel(Context2 context) throws RemoteException;

    void onFinish(Context2 context) throws RemoteException;

    void onEnd(Context2 context) throws RemoteException;

    void onError(Context2 context, Error error) throws RemoteException;

    void onRetry(Context2 context, Error error) throws RemoteException;

    void onWarning(Context2 context, Error error) throws RemoteException;

    void onIntercept(Context2 context) throws RemoteException;

    int getListenerId() throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements TaskHandle {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
