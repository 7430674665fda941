package app.net.concurrent;

/**
 * A background task: a pool runs it, or start() runs it on a thread of its own (a daemon thread
 * when asked).
 */
public class BackgroundExecutor implements Runnable {
    public final Runnable task;
    public final boolean daemon;

    public BackgroundExecutor(Runnable task, boolean daemon) {
        this.task = task;
        this.daemon = daemon;
    }

    @Override
    public void run() {
        task.run();
    }

    public void start() {
        Thread thread = new Thread(this, "BackgroundExecutor");
        thread.setDaemon(daemon);
        thread.start();
    }
}
