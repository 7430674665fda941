package app.threadpool;

/**
 * Switches of the thread pool manager.
 */
public class ThreadPoolSettings {
    public static ThreadPoolSettings current = new ThreadPoolSettings();

    /** Created executors are kept in the registry. */
    public boolean registryEnabled = true;
}
