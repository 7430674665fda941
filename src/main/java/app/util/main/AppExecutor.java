package app.util.main;

import app.concurrent.AppExecutors2;

/**
 * Runs posted events and report tasks off the calling thread, on the shared pool.
 */
public final class AppExecutor {

    public void post(Runnable task) {
        AppExecutors2.commonThreadPool.execute(task);
    }

    public static final class Holder {
        public static final AppExecutor INSTANCE = new AppExecutor();
    }
}
