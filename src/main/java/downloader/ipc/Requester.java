package downloader.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of RequestCallback. */
public interface Requester extends IInterface {
    boolean handleRequest(NameList names) throws RemoteException;
}
