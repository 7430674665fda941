/*
 * Runnable that asks the current ActivityTracker.listener to flush, passing the forceFlush and
 * delay values fixed at construction.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlushTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean forceFlush;

    public final long delay;

    public FlushTask(boolean forceFlush, long delay) {
        this.forceFlush = forceFlush;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5517).isSupported)) {
            // The listener is read when the task runs, not when it is built; if none is set, the
            // run does nothing.
            ActivityTracker.Listener listener = ActivityTracker.listener;
            if (listener != null) {
                listener.flush(forceFlush, delay);
            }
        }
    }
}
