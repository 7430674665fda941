package app.download.install;

/** The engine's callback of downloads started from the download notifier. */
public class DownloadCallback {
}
