package downloader.service.app.extension.base.model;

import android.net.Uri;

/** Gives a task's file its uri. */
public interface TaskInfo {
    Uri getUri(String host, String path);
}
