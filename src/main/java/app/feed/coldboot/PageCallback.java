package app.feed.coldboot;

import androidx.core.util.Pair;

import app.analytics.event2.ReportMarker;

/**
 * The page that a like (digg) request reports to: the aweme id with its new digg state, or the
 * failure.
 */
public interface PageCallback extends ReportMarker {
    void onDiggSuccess(Pair<String, Integer> result);

    void onFailure(Exception e);
}
