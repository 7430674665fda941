package download.sdk.core.base.downloader.model;

/** One download task: its id and whether its file is fetched again from the start. */
public class DownloadInfo {
    public final int id;
    public boolean forceRedownload;

    public DownloadInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
