/*
 * Callback receiving either a failure exception or a string and integer result pair.
 */
package app.feed.coldboot;

import app.analytics.event2.ReportMarker;

public interface VisibilityListener extends ReportMarker {
    void onResultError(Exception exception);

    void onResultMap(androidx.core.util.Pair<String, Integer> result);
}
