package downloader.service.app.extension.base.model;

import downloader.model.Context2;

/** A task's settings as the engine keeps them. */
public interface ServerCallback {
    /** A task's result: the event, the task, the package it holds and extra detail. */
    void notifyResult(int event, Context2 task, String packageName, String extra);

    String getInfo();

    boolean resolve(boolean direct);
}
