package downloader.ipc;

import java.util.List;

/** A list of names that is filled in. */
public interface Request {
    void setNames(List<String> names);

    boolean isEmpty();
}
