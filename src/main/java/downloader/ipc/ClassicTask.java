package downloader.ipc;

import downloader.model.Context2;

/** A DownloadModel that is also told when its task is abandoned. */
public interface ClassicTask extends DownloadModel {
    void onAbandoned(Context2 context);
}
