package downloader.ipc;

import downloader.model.Context2;

/** A DownloadModel that is also told when its task is intercepted. */
public interface ServiceTask extends DownloadModel {
    void onIntercept(Context2 context);
}
