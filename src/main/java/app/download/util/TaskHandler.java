package app.download.util;

import android.content.Context;

import app.sdk.common.download.downloader.handler.BaseHandler;

/** The notification of one app download. */
public class TaskHandler extends BaseHandler {
    public TaskHandler(Context context, int taskId, String url, String path, String title, String tag) {
        super(context, taskId, url, path, title, tag);
    }
}
