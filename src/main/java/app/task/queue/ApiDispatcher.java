package app.task.queue;

import app.task.PriorityTask;

import java.util.concurrent.BlockingQueue;

/** Moves waiting tasks from the backlog to the network queue, in priority order, until shut down. */
public class ApiDispatcher extends Thread {
    private final BlockingQueue<PriorityTask> backlog;
    private final BlockingQueue<PriorityTask> network;
    private volatile boolean quit;

    public ApiDispatcher(BlockingQueue<PriorityTask> backlog, BlockingQueue<PriorityTask> network) {
        super("ApiDispatcher");
        this.backlog = backlog;
        this.network = network;
    }

    public void shutdown() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                PriorityTask task = backlog.take();
                if (!task.isCancelled()) {
                    network.add(task);
                }
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }
}
