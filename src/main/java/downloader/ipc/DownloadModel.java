package downloader.ipc;

import downloader.exception.Error;
import downloader.model.Context2;

/** Follows one download task through its events. */
public interface DownloadModel {
    void onPrepare(Context2 context);

    void onStart(Context2 context);

    void onFirstStart(Context2 context);

    void onProgress(Context2 context);

    void onPause(Context2 context);

    void onCanceled(Context2 context);

    void onSuccess(Context2 context);

    void onFirstSuccess(Context2 context);

    void onFailed(Context2 context, Error error);

    void onRetry(Context2 context, Error error);

    void onRetryDelay(Context2 context, Error error);
}
