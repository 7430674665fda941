package app.net.concurrent;

/**
 * A background task: a pool runs it, or start() runs it on a thread of its own (a daemon thread
 * when asked).
 */
public class BackgroundExecutor implements Runnable {
    public final Runnable task;
    public final boolean daemon;
    public final String name;

    public BackgroundExecutor(Runnable task, boolean daemon) {
        this(task, daemon, "BackgroundExecutor");
    }

    /** A named task whose subclass does the work in run(). */
    public BackgroundExecutor(String name) {
        this(null, false, name);
    }

    public BackgroundExecutor() {
        this(null, false, "BackgroundExecutor");
    }

    private BackgroundExecutor(Runnable task, boolean daemon, String name) {
        this.task = task;
        this.daemon = daemon;
        this.name = name;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }

    public void start() {
        Thread thread = new Thread(this, name);
        thread.setDaemon(daemon);
        thread.start();
    }
}
