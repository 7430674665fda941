/*
 * Forwards scheduling requests to a remote Scheduler, first wrapping the local Done callback in a
 * SinkAdapter so the remote side can signal completion back. offset and interval pass through
 * unchanged, and a RemoteException is printed and reported as false.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.ipc.Done;
import downloader.ipc.ScheduleCallback;
import downloader.ipc.Scheduler;
import downloader.ipc.Sink;

public final class ScheduleWrapper implements ScheduleCallback {
    public ScheduleWrapper(Scheduler scheduler) {
        this.target = scheduler;
    }

    @Override
    public boolean schedule(long offset, long interval, Done callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(offset), new Long(interval), callback}, this, changeQuickRedirect, false, 10536);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                Scheduler scheduler = this.target;
                // wrap the local callback into a binder stub unless a patch supplies one
                PatchProxyResult wrapResult = PatchProxy.proxy(new Object[]{callback}, null, RemoteBridge.changeQuickRedirect, true, 10598);
                return scheduler.schedule(offset, interval, wrapResult.isSupported ? (Sink) wrapResult.result : callback == null ? null : new SinkAdapter(callback));
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public final Scheduler target;
    public static ChangeQuickRedirect changeQuickRedirect;
}
