package app.sdk.download.core.install.manager;

/** The download SDK's install manager; set up once by the download notifier. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private volatile boolean initialized;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
