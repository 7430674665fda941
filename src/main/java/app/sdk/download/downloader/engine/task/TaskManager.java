package app.sdk.download.downloader.engine.task;

import app.sdk.download.downloader.control.status.StatusTracker;
import downloader.engine.AnalyticsLogger;

/** A task handler that reads its status tracker from the engine's logger. */
public class TaskManager {
    public StatusTracker statusTracker;

    public void refreshStatusTracker() {
        statusTracker = AnalyticsLogger.statusTracker;
    }
}
