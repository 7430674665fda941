package carplay.app.event;

import android.text.TextUtils;

/**
 * Turns the event type of the page that opened a list into the enter-from value that its
 * requests send; a page with none counts as the home feed.
 */
public final class EventTypeMapper {
    private EventTypeMapper() {
    }

    public static String map(String eventType) {
        return TextUtils.isEmpty(eventType) ? "homepage_hot" : eventType;
    }
}
