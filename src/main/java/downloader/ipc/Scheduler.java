package downloader.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/** The binder form of ScheduleCallback. */
public interface Scheduler extends IInterface {
    boolean schedule(long offset, long interval, Sink callback) throws RemoteException;
}
