/*
 * Single background HandlerThread, shared through a lazily started singleton, that runs posted
 * Runnables one at a time in order. Tasks posted before the looper exists are buffered in pending
 * under lock; onLooperPrepared sets ready and moves them onto the Handler, after which enqueue
 * posts directly. getHandler builds the Handler on first use, and repost replaces any pending copy
 * of a runnable with a new delayed one.
 */
package d.s.a.tasks;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 串行任务处理
 */
public class SerialWorkerThread extends HandlerThread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked creation in getInstance publishes a constructed, already
     * started thread.
     */
    public static volatile SerialWorkerThread instance;
    public final Object lock = new Object();
    /**
     * Read without the lock as a fast path; it is written only inside lock, and only to true.
     */
    public volatile boolean ready = false;
    public Handler handler;
    public final LinkedList<Runnable> pending = new LinkedList<>();

    public SerialWorkerThread() {
        super("TeaThread");
    }

    public static SerialWorkerThread getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5819);
        if (proxy.isSupported) {
            return (SerialWorkerThread) proxy.result;
        }
        if (instance == null) {
            synchronized (SerialWorkerThread.class) {
                if (instance == null) {
                    instance = new SerialWorkerThread();
                    instance.start();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 5816).isSupported)) {
            enqueue(runnable);
        }
    }

    /**
     * Posts right away once the looper is ready; before that, keeps at most about 1000 pending tasks,
     * dropping the oldest.
     */
    public void enqueue(Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 5815).isSupported) && !PatchProxy.proxy(new Object[]{runnable, new Long(0)}, this, changeQuickRedirect, false, 5820).isSupported && runnable != null) {
            // Once ready is true it never returns to false, so no further buffering is needed.
            if (ready) {
                postDelayed(runnable, 0);
                return;
            }
            synchronized (lock) {
                // Re-checked under lock because onLooperPrepared may have drained pending between
                // the first check and taking the lock; buffering then would strand the task.
                if (ready) {
                    postDelayed(runnable, 0);
                } else {
                    // The cap is checked before adding, so the list holds at most 1001 tasks: at
                    // 1001 the oldest is dropped and the new one appended, keeping 1001.
                    if (pending.size() > 1000) {
                        pending.poll();
                    }
                    pending.add(runnable);
                }
            }
        }
    }

    public Handler getHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5810);
        if (proxy.isSupported) {
            return (Handler) proxy.result;
        }
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    // HandlerThread.getLooper blocks until the looper is prepared, so an early
                    // first call from another thread may wait.
                    handler = new Handler(getLooper());
                }
            }
        }
        return handler;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (!(PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, this, changeQuickRedirect, false, 5812).isSupported)) {
            getHandler().postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 5818).isSupported)) {
            getHandler().removeCallbacks(runnable);
        }
    }

    public void repost(Runnable runnable, long j) {
        if (!(PatchProxy.proxy(new Object[]{runnable, new Long(j)}, this, changeQuickRedirect, false, 5817).isSupported)) {
            if (runnable != null) {
                // Removing first leaves a single pending post of this runnable; postDelayed alone
                // would schedule duplicates.
                removeCallbacks(runnable);
                postDelayed(runnable, j);
            }
        }
    }

    @Override
    public void onLooperPrepared() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5813).isSupported)) {
            super.onLooperPrepared();
            synchronized (lock) {
                ready = true;
                // Copy then clear so pending is empty once ready is set; the tasks are posted in
                // insertion order and run after this method returns and the loop starts.
                ArrayList arrayList = new ArrayList(pending);
                pending.clear();
                if (!arrayList.isEmpty()) {
                    Iterator<Runnable> it = arrayList.iterator();
                    while (it.hasNext()) {
                        Runnable runnable = (Runnable) it.next();
                        if (!PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 5809).isSupported && runnable != null) {
                            getHandler().post(runnable);
                        }
                    }
                }
            }
        }
    }
}
