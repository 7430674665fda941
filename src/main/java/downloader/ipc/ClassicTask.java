package downloader.ipc;

import downloader.exception.Error;
import downloader.model.Context2;

/** A DownloadModel that takes each event it is not given a use for, and is also told when its task is abandoned. */
public abstract class ClassicTask implements DownloadModel {
    public void onAbandoned(Context2 context) {}

    @Override public void onPrepare(Context2 context) {}

    @Override public void onStart(Context2 context) {}

    @Override public void onFirstStart(Context2 context) {}

    @Override public void onProgress(Context2 context) {}

    @Override public void onPause(Context2 context) {}

    @Override public void onCanceled(Context2 context) {}

    @Override public void onSuccess(Context2 context) {}

    @Override public void onFirstSuccess(Context2 context) {}

    @Override public void onFailed(Context2 context, Error error) {}

    @Override public void onRetry(Context2 context, Error error) {}

    @Override public void onRetryDelay(Context2 context, Error error) {}
}
