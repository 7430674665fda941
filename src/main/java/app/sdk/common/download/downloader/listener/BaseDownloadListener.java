package app.sdk.common.download.downloader.listener;

import app.sdk.common.download.downloader.handler.BaseHandler;
import downloader.exception.Error;
import downloader.model.Context2;

/** Passes each of a task's steps to its notification handler. */
public abstract class BaseDownloadListener {
    public abstract BaseHandler getHandler();

    public void onPrepare(Context2 task) {
        notify(1, task, null);
    }

    public void onStart(Context2 task) {
        notify(2, task, null);
    }

    public void onProgress(Context2 task) {
        notify(4, task, null);
    }

    public void onSuccessful(Context2 task) {
        notify(-3, task, null);
    }

    public void onFailed(Context2 task, Error e) {
        notify(-1, task, e);
    }

    public void onCanceled(Context2 task) {
        notify(-4, task, null);
    }

    private void notify(int status, Context2 task, Error e) {
        BaseHandler handler = getHandler();
        if (handler != null) {
            handler.onStatus(status, task, e);
        }
    }
}
