package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import downloader.model.Context2;

/** The binder form of a SessionInfo: its task, its parts' binder forms and its listeners by thread type (ThreadType's ordinal). */
public interface RemoteSessionInfo extends IInterface {
    Context2 getContext() throws RemoteException;

    IndexHolder getIndexHolder() throws RemoteException;

    ClientCallback getClientCallback() throws RemoteException;

    Ready getChecker() throws RemoteException;

    Listener getForwarder() throws RemoteException;

    Callable3 getConfig() throws RemoteException;

    Requester getRequester() throws RemoteException;

    Scheduler getScheduler() throws RemoteException;

    RemoteUriProvider getUriProvider() throws RemoteException;

    PermissionChecker2 getPermissionChecker() throws RemoteException;

    RemoteOffsetProvider getOffsetProvider() throws RemoteException;

    TaskHandle getSingleHandle(int type) throws RemoteException;

    int getHandleCount(int type) throws RemoteException;

    TaskHandle getHandle(int type, int index) throws RemoteException;

    int getSafeCount() throws RemoteException;

    Safe getSafe(int index) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements RemoteSessionInfo {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
