package app.sdk.common.download.client;

import app.sdk.common.api.callback.DownloadStatusCallback;

/** The download client's shared state: the callback told of each download's status. */
public class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    public DownloadStatusCallback statusCallback;

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }
}
