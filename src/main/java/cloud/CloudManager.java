package cloud;

import java.util.concurrent.CopyOnWriteArrayList;

import app.push.api.RangeQueryApi;

/**
 * Keeps the fetchers that answer the server's requests for the app's files. A fetcher given
 * before the manager is registered waits in pendingFetcher and is added when it registers.
 */
public class CloudManager {
    public static volatile boolean registered;
    public static volatile RangeQueryApi pendingFetcher;
    private static final CloudManager INSTANCE = new CloudManager();

    public final CopyOnWriteArrayList<RangeQueryApi> fetchers = new CopyOnWriteArrayList<>();

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void register() {
        registered = true;
        if (pendingFetcher != null) {
            INSTANCE.addFetcher(pendingFetcher);
            pendingFetcher = null;
        }
    }

    public void addFetcher(RangeQueryApi fetcher) {
        fetchers.add(fetcher);
    }
}
