package downloader.ipc;

/** A Callable2 that also names the ids of the tasks it applies to. */
public abstract class Info implements Callable2 {
    public abstract int[] getIds();
}
