package downloader.ipc;

import downloader.exception.Error;
import downloader.model.Context2;

/** Checks a task before it runs: validate throws when it may not, isAllowed answers whether it may. */
public interface Safe2 {
    void validate(Context2 context) throws Error;

    boolean isAllowed(Context2 context);
}
