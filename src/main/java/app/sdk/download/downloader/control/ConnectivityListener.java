package app.sdk.download.downloader.control;

/** The engine's listener of connectivity, backed by the download controller. */
public class ConnectivityListener {
    public final DownloadController controller;

    public ConnectivityListener(DownloadController controller) {
        this.controller = controller;
    }
}
