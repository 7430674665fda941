package app.sdk.download.cache.store;

import android.content.Context;

import app.download.event.DownloadEventModel;
import app.download.event.InstallListener;
import app.download.model.DownloadModel;

/** The downloads of ads that are not app ads, kept by ad id; bars bind to them by their id. */
public interface CacheStore {
    boolean contains(long adId);

    void bind(Context context, long adId, String logExtra, InstallListener listener, int id);

    void unbind(long adId, int id);

    void handleClick(long adId);

    void download(Context context, String userAgent, boolean confirmed, DownloadEventModel model, Object extra, DownloadModel controller, InstallListener listener, int id);
}
