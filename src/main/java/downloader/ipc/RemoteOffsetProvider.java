package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of OffsetProvider. */
public interface RemoteOffsetProvider extends IInterface {
    long getSegmentOffset(int taskId, int segmentIndex) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements RemoteOffsetProvider {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
