package app.sdk.download.downloader.control.status;

/** Tracks download statuses for the engine's task handler. */
public class StatusTracker {
}
