package app.feed.coldboot;

import app.analytics.event2.ReportMarker;
import app.analytics.event2.RequestPresenter;

/**
 * Holds the panel's EventModel request.
 */
public class EventController extends RequestPresenter<EventModel, ReportMarker> {
}
