package app.sdk.download.downloader.engine.task;

import app.sdk.download.downloader.control.ConnectivityListener;

/** The engine's task events; its connectivity listener is set by the download controller. */
public class EventHandler {
    public static volatile ConnectivityListener listener;
}
