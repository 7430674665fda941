package downloader.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of ScheduleCallback. */
public interface Scheduler extends IInterface {
    boolean schedule(long offset, long interval, Sink callback) throws RemoteException;

    /** The side that answers the calls, handed across as its binder. */
    abstract class Stub extends Binder implements Scheduler {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
