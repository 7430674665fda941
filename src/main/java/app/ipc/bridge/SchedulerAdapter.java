package app.ipc.bridge;

import downloader.ipc.ScheduleCallback;
import downloader.ipc.Scheduler;
import downloader.ipc.Sink;

/** A local ScheduleCallback exposed as a binder Stub; the binder sink is told through ListenerWrapper. */
public final class SchedulerAdapter extends Scheduler.Stub {
    public final ScheduleCallback delegate;

    public SchedulerAdapter(ScheduleCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean schedule(long offset, long interval, Sink callback) {
        return delegate.schedule(offset, interval, callback == null ? null : new ListenerWrapper(callback));
    }
}
