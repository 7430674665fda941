package app.download2;

/** The download notifier's deferred setup: its cache is made after start-up. */
public class DelayedInit implements Runnable {
    private final DownloadNotifier notifier;

    public DelayedInit(DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        notifier.getCache();
    }
}
