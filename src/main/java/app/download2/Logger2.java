package app.download2;

/** When the download notifier was set up. */
public class Logger2 {
    public static volatile long startTime;

    public static void recordStart() {
        startTime = System.currentTimeMillis();
    }
}
