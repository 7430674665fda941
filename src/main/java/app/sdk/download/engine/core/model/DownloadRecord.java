package app.sdk.download.engine.core.model;

/** A download's stored status (-4: failed). */
public class DownloadRecord {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}
