package app.task.queue;

import app.task.PriorityTask;

import java.util.concurrent.BlockingQueue;

/** Runs the tasks of its queue one after another until shut down; a cancelled task is skipped. */
public class ApiWorker extends Thread {
    private final BlockingQueue<PriorityTask> queue;
    private volatile boolean quit;

    public ApiWorker(BlockingQueue<PriorityTask> queue) {
        super("ApiWorker");
        this.queue = queue;
    }

    public void shutdown() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            PriorityTask task;
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (!task.isCancelled()) {
                try {
                    task.run();
                } catch (Throwable t) {
                    // one failing task does not stop the worker
                }
            }
        }
    }
}
