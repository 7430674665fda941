package app.sdk.download.core.install.model;

import app.sdk.download.api.base.model.DownloadModel;

import java.util.concurrent.ConcurrentHashMap;

/** The download models by download id. */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final ConcurrentHashMap<Long, DownloadModel> models = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void putDownloadModel(long id, DownloadModel model) {
        if (model != null) {
            models.put(id, model);
        }
    }

    public DownloadModel getDownloadModel(long id) {
        return models.get(id);
    }
}
