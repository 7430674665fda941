package app.feed.coldboot;

import app.analytics.event2.BaseRequest;

/**
 * The panel's event request, attached to its EventController; it takes no parameters, so a start
 * is refused.
 */
public class EventModel extends BaseRequest<Object> {
    @Override
    public boolean validateParams(Object... params) {
        return false;
    }
}
