package app.feed.coldboot;

import app.analytics.event2.ReportMarker;

public interface VisibilityListener extends ReportMarker {
    void onResultError(Exception exception);

    /**
     * Gets a map from String keys to Integer values.
     */
    void onResultMap(f.h.h.b<String, Integer> result);
}
