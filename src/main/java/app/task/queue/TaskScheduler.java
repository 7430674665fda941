/*
 * Holds two priority queues ordered by PriorityTask.compareTo, a dispatcher and up to four worker
 * slots, which stop shuts down.
 */
package app.task.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.task.PriorityTask;

import java.util.concurrent.PriorityBlockingQueue;

public class TaskScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public volatile boolean running = false;
    public final PriorityBlockingQueue<PriorityTask> queue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<PriorityTask> backlog = new PriorityBlockingQueue<>();
    public ApiDispatcher dispatcher;
    public ApiWorker[] workers = new ApiWorker[4];

    public synchronized void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4557).isSupported) {
            return;
        }
        // running is volatile, so other threads reading it see false once stop begins.
        running = false;
        // target dispatcher first
        if(dispatcher != null) dispatcher.shutdown();
        // then the workers
        for(int i = 0; i < workers.length; i++){
            // Empty slots are skipped and filled ones are nulled, so a second stop passes over the
            // workers.
            if(workers[i] != null){
                workers[i].shutdown();
                workers[i] = null;
            }
        }
    }
}
