package core.lib.framework.common.thread;

/** Runs a task on the app's shared background pool. */
public class BackgroundExecutor {
    public static void submit(Runnable task) {
        util.pool.BackgroundExecutor.INSTANCE.execute(task);
    }
}
