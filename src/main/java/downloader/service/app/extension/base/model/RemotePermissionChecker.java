package downloader.service.app.extension.base.model;

import downloader.model.Context2;

/** Answers a task's notification events. */
public interface RemotePermissionChecker {
    boolean check(Context2 context);

    boolean verify(Context2 context);

    boolean validate(Context2 context);
}
