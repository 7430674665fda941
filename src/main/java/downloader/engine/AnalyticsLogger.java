package downloader.engine;

/** The download engine's one shared logger. */
public class AnalyticsLogger {
    public static volatile AnalyticsLogger instance;

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            synchronized (AnalyticsLogger.class) {
                if (instance == null) {
                    instance = new AnalyticsLogger();
                }
            }
        }
        return instance;
    }
}
