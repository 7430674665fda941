package downloader.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of TaskInfo: a task file's uri. */
public interface RemoteUriProvider extends IInterface {
    Uri getUri(String host, String path) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements RemoteUriProvider {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
